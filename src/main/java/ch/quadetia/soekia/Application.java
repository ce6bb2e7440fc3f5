package ch.quadetia.soekia;

import ch.quadetia.soekia.index.IndexTask;
import ch.quadetia.soekia.lucene.AnalyzerFactory;
import ch.quadetia.soekia.util.QueryTerm;
import ch.quadetia.soekia.util.RankedDocumentSet;
import ch.quadetia.soekia.util.StringConstants;
import ch.quadetia.soekia.xml.Setting;
import ch.quadetia.soekia.xml.Settings;
import ch.quadetia.soekia.xml.XmlExporter;
import ch.quadetia.soekia.xml.XmlImporter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;

public class Application extends JPanel {
	protected boolean doStemming;
	protected boolean removeStopWords;
	public boolean indexCanceled = false;
	protected int ranking1,ranking2,ranking3;
  protected Control control = new Control(this);
	protected File documentDirectory;
  protected File indexDirectory;
	protected GuiFactory guiFactory = new GuiFactory();
	public IndexWriter indexWriter;
	protected JCheckBox subdirsCheckBox;
	protected JComboBox languageCombo;
	protected JComboBox stemmingCombo;
	protected JComboBox stopWordCombo;
	protected JDialog stopWordDialog;
	protected JEditorPane stopWordTextPane;
	protected JFrame helpFrame;
	protected JTextField documentField;
	protected JTextField indexField;
	protected JTextField queryField;
	protected String language = StringConstants.getString("language");
	protected String stopWords = "";
	protected Timer timer;
	public Vector fileVector;

	public Application() {
		ranking1 = 2;
		ranking2 = 2;
		ranking3 = 2;
		setBackground(guiFactory.backgroundColor);
		createGui();
	}

	protected void createGui() {
		/* Panels to structure the document collection part
    of the GUI */
		JPanel documentPanel = guiFactory.createJPanel(new
				BorderLayout());
		// BoxLayout aligns children by their alignmentX. Every panel stacked in the vertical box
		// uses LEFT_ALIGNMENT so that all of them sit flush left.
		documentPanel.setAlignmentX(LEFT_ALIGNMENT);
		documentPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5, 5, 5));
		/* Panels to structure the index part of the GUI.
    */
		JPanel indexPanel = guiFactory.createJPanel(new
				BorderLayout());
		indexPanel.setAlignmentX(LEFT_ALIGNMENT);
		indexPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5, 5, 5));
		/* Panels to structure the system parameter part of the
    GUI.
    */
		JPanel parameterPanel = guiFactory.createJPanel();
		parameterPanel.setAlignmentX(LEFT_ALIGNMENT);
		parameterPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5, 5, 5));
		parameterPanel.setLayout(new BoxLayout(parameterPanel,
				BoxLayout.Y_AXIS));
		/* Panels to structure the index creation part of the
    GUI.
    */
		JPanel creationPanel = guiFactory.createJPanel();
		creationPanel.setAlignmentX(LEFT_ALIGNMENT);
		creationPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5, 5, 5));
		creationPanel.setLayout(new BoxLayout(creationPanel,
				BoxLayout.Y_AXIS));
		/* Panels to structure the query part of the GUI.
    */
		JPanel queryPanel = guiFactory.createJPanel();
		queryPanel.setAlignmentX(LEFT_ALIGNMENT);
		queryPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5, 5, 5));
		queryPanel.setLayout(new BoxLayout(queryPanel,
				BoxLayout.Y_AXIS));
		/* Help button in the document collection part of the
    GUI.
    */
		JButton helpButton = new JButton(getIcon("help.gif"));
		helpButton.setActionCommand("help");
		helpButton.addActionListener(control);
		// The border is drawn only while the mouse is over the button.
		helpButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				((JButton)e.getSource()).setBorderPainted(true);
			}

			public void mouseExited(MouseEvent e) {
				((JButton)e.getSource()).setBorderPainted(false);
			}
		});
		helpButton.setBorderPainted(false);
		helpButton.setFocusable(false);
		helpButton.setOpaque(false);
		helpButton.setPreferredSize(new Dimension(32,32));
		/* About button in the document collection part of the
    GUI.
    */
		JButton aboutButton = new JButton(getIcon("about.gif"));
		aboutButton.setActionCommand("about");
		aboutButton.addActionListener(control);
		aboutButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				((JButton)e.getSource()).setBorderPainted(true);
			}

			public void mouseExited(MouseEvent e) {
				((JButton)e.getSource()).setBorderPainted(false);
			}
		});
		aboutButton.setBorderPainted(false);
		aboutButton.setFocusable(false);
		aboutButton.setOpaque(false);
		aboutButton.setPreferredSize(new Dimension(32,32));
		aboutButton.setToolTipText(StringConstants.getString(
				"about-tooltip"));
		/* Panel to structure both buttons and the title
    of the document collection part of the
    GUI.
    */
		JPanel documentNorthPanel = guiFactory.createJPanel();
		documentNorthPanel.setLayout(new BoxLayout(
				documentNorthPanel,BoxLayout.X_AXIS));
		documentNorthPanel.add(guiFactory.createTitleLabel(
				StringConstants.getString(
				"document-collection-label")));
		documentNorthPanel.add(Box.createHorizontalGlue());
		documentNorthPanel.add(helpButton);
		documentNorthPanel.add(aboutButton);
		/* Button and check box to specify the location
    of the documents.
    */
		JButton documentButton = new JButton(StringConstants.
				getString("browse-label"),getIcon("browse.gif"));
		documentButton.setActionCommand("document");
		documentButton.addActionListener(control);
		subdirsCheckBox = new JCheckBox(StringConstants.getString(
				"include-subdirectories-label"),false);
		subdirsCheckBox.setOpaque(false);
		/* Panel to structure the document collection location
    button and the subdirectory check box.
		*/
		JPanel documentCenterPanel = guiFactory.createJPanel(
				new FlowLayout(FlowLayout.LEFT));
		documentCenterPanel.add(documentButton);
		documentCenterPanel.add(subdirsCheckBox);
		/* Provides the location of the documents.
    */
		documentField = new JTextField(30);
		// Stays disabled until setDocumentDirectory enables it and fills in the path.
		documentField.setEditable(false);
		documentField.setEnabled(false);
		documentField.setOpaque(false);
		/* Panel to structure the document collection location
    text field of the GUI.
    */
		JPanel documentSouthPanel = guiFactory.createJPanel(
				new FlowLayout(FlowLayout.LEFT));
		documentSouthPanel.add(documentField);
		/* Creates the document collection part of the GUI.
    */
		documentPanel.add(documentNorthPanel,BorderLayout.NORTH);
		documentPanel.add(documentCenterPanel,BorderLayout.WEST);
		documentPanel.add(documentSouthPanel,BorderLayout.SOUTH);
		/* Creates the index location button.
    */
		JButton indexButton = new JButton(StringConstants.getString(
				"browse-label"),getIcon("browse.gif"));
		indexButton.addActionListener(control);
		indexButton.setActionCommand("open");
		/* Panel to structure the index location
    button.
    */
		JPanel indexButtonPanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		indexButtonPanel.add(indexButton);
		/* Creates the index location text field.
    */
		indexField = new JTextField(30);
		indexField.setEditable(false);
		indexField.setEnabled(false);
		indexField.setOpaque(false);
		/* Panel to structure the index location
    text field.
    */
		JPanel indexFieldPanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		indexFieldPanel.add(indexField);
		/* Creates the index location part of the GUI.
    */
		indexPanel.add(guiFactory.createTitleLabel(
				StringConstants.getString("index-location-label")),
				BorderLayout.NORTH);
		indexPanel.add(indexButtonPanel,BorderLayout.WEST);
		indexPanel.add(indexFieldPanel,BorderLayout.SOUTH);
		/* Creates the language, stop word and stemming labels
    with the same width (depends on the longest label).
    */
		FontMetrics metrics = getFontMetrics(new Font("Dialog",
				Font.BOLD,12));
		// All three labels get the width of the widest one, measured in bold 12-point Dialog, plus
		// 10 pixels, so the combo boxes line up.
		int labelWidth = 10+Math.max(metrics.stringWidth(
				StringConstants.getString("language-label")),Math.
				max(metrics.stringWidth(StringConstants.getString(
				"stemming-label")),metrics.stringWidth(
				StringConstants.getString("stop-words-label"))));
		/* Creates the language label.
    */
		JLabel languageLabel = new JLabel(StringConstants.
				getString("language-label"));
		languageLabel.setPreferredSize(new Dimension(labelWidth,15));
		/* Creates the language combo box.
    */
		languageCombo = new JComboBox(new String[]{StringConstants.
				getString("language-english"),StringConstants.
				getString("language-german")});
		languageCombo.setSelectedIndex("German".equals(language)?1:0);
		languageCombo.setActionCommand("language");
		languageCombo.addActionListener(control);
		/* Panel to structure the language
    part of the GUI.
    */
		JPanel parameterUpperPanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		parameterUpperPanel.setAlignmentX(LEFT_ALIGNMENT);
		parameterUpperPanel.add(languageLabel);
		parameterUpperPanel.add(languageCombo);
		/* Creates the stop word label.
    */
		JLabel stopWordLabel = new JLabel(StringConstants.
				getString("stop-words-label"));
		stopWordLabel.setPreferredSize(new Dimension(labelWidth,15));
		/* Creates the stop word combo box.
    */
		stopWordCombo = new JComboBox(new String[]{
				StringConstants.getString("deactivated-label"),
				StringConstants.getString("predefined-list-label"),
				StringConstants.getString("user-defined-label")});
		stopWordCombo.setActionCommand("stopWord");
		stopWordCombo.addActionListener(control);
		/* Panel to structure the stop word
    part of the GUI.
    */
		JPanel parameterMiddlePanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		parameterMiddlePanel.setAlignmentX(LEFT_ALIGNMENT);
		parameterMiddlePanel.add(stopWordLabel);
		parameterMiddlePanel.add(stopWordCombo);
		/* Creates the stemming label.
    */
		JLabel stemmingLabel = new JLabel(StringConstants.
				getString("stemming-label"));
		stemmingLabel.setPreferredSize(new Dimension(labelWidth,15));
		/* Creates the stemming combo box.
    */
		stemmingCombo = new JComboBox(new String[]{
				StringConstants.getString("deactivated-label"),
				StringConstants.getString("linguistic-label")});
		stemmingCombo.setActionCommand("stemming");
		stemmingCombo.addActionListener(control);
		/* Panel to structure the stemming
    part of the GUI.
    */
		JPanel parameterLowerPanel = guiFactory.createJPanel(
				new FlowLayout(FlowLayout.LEFT));
		parameterLowerPanel.setAlignmentX(LEFT_ALIGNMENT);
		parameterLowerPanel.add(stemmingLabel);
		parameterLowerPanel.add(stemmingCombo);
		/* Creates the system parameter part of the GUI.
    */
		parameterPanel.add(guiFactory.createTitleLabel(
				StringConstants.getString("index-parameters-label")));
		parameterPanel.add(parameterUpperPanel);
		parameterPanel.add(parameterMiddlePanel);
		parameterPanel.add(parameterLowerPanel);
		/* Creates the create index button.
    */
		JButton createButton = new JButton(StringConstants.
				getString("create-index-label"),getIcon(
				"createIndex.gif"));
		createButton.setActionCommand("create");
		createButton.addActionListener(control);
		/* Creates the show index button.
    */
		JButton showButton = new JButton(StringConstants.
				getString("show-index-label"),getIcon("showIndex.gif"));
		showButton.setActionCommand("show");
		showButton.addActionListener(control);
		/* Panel to structure both buttons
    of the index creation part of the GUI.
    */
		JPanel creationButtonPanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		creationButtonPanel.setAlignmentX(LEFT_ALIGNMENT);
		creationButtonPanel.add(createButton);
		creationButtonPanel.add(showButton);
		/* Creates the index creation part of the GUI.
    */
		creationPanel.add(guiFactory.createTitleLabel(
				StringConstants.getString("index-creation-label")));
		creationPanel.add(creationButtonPanel);
		/* Creates the text field of the query part of the GUI.
    */
		queryField = new JTextField(20);
		queryField.setBackground(UIManager.getColor(
				"TextField.inactiveBackground"));
		queryField.setActionCommand("search");
		queryField.addActionListener(control);
		/* Creates the search button.
    */
		JButton searchButton = new JButton(
				StringConstants.getString("search-label"),getIcon(
				"search.gif"));
		searchButton.setActionCommand("search");
		searchButton.addActionListener(control);
		/* Panel to structure both
    the search button and query text.
    */
		JPanel queryFieldPanel = guiFactory.createJPanel(new
				FlowLayout(FlowLayout.LEFT));
		queryFieldPanel.setAlignmentX(LEFT_ALIGNMENT);
		queryFieldPanel.add(queryField);
		queryFieldPanel.add(searchButton);
		/* Panel to structure ranking part
    of the GUI.
    */
		JPanel rankingPanel = guiFactory.createJPanel();
		rankingPanel.setLayout(new BoxLayout(rankingPanel,
				BoxLayout.X_AXIS));
		rankingPanel.setAlignmentX(LEFT_ALIGNMENT);
		rankingPanel.setBorder(BorderFactory.createEmptyBorder(5,
				5,0,5));
		/* Panel to structure the ranking principle
    part of the left column of the ranking part
    of the GUI.
    */
		JPanel column1Panel = guiFactory.createJPanel();
		column1Panel.setLayout(new BoxLayout(column1Panel,
				BoxLayout.Y_AXIS));
		JLabel label = new JLabel(StringConstants.getString(
				"ranking-principle-label"));
		label.setAlignmentX(CENTER_ALIGNMENT);
		column1Panel.add(label);
		column1Panel.add(Box.createRigidArea(new Dimension(0,5)));
		JPanel tempPanel = guiFactory.createJPanel(new FlowLayout(
				FlowLayout.CENTER,10,0));
		tempPanel.add(new JLabel("1"));
		tempPanel.add(guiFactory.createLinkLabel("<html>[<font " +
				"color=\"#0000ff\"><u>?</u></font>]</html>",
				StringConstants.getString("ranking-principle-1-tooltip"),
				StringConstants.getString("ranking-principle-label")));
		column1Panel.add(tempPanel);
		column1Panel.add(Box.createRigidArea(new Dimension(0,5)));
		tempPanel = guiFactory.createJPanel(new FlowLayout(
				FlowLayout.CENTER,10,0));
		tempPanel.add(new JLabel("2"));
		tempPanel.add(guiFactory.createLinkLabel("<html>[<font " +
				"color=\"#0000ff\"><u>?</u></font>]</html>",
				StringConstants.getString("ranking-principle-2-tooltip"),
				StringConstants.getString("ranking-principle-label")));
		column1Panel.add(tempPanel);
		column1Panel.add(Box.createRigidArea(new Dimension(0,5)));
		tempPanel = guiFactory.createJPanel(new FlowLayout(
				FlowLayout.CENTER,10,0));
		tempPanel.add(new JLabel("3"));
		tempPanel.add(guiFactory.createLinkLabel("<html>[<font " +
				"color=\"#0000ff\"><u>?</u></font>]</html>",
				StringConstants.getString("ranking-principle-3-tooltip"),
				StringConstants.getString("ranking-principle-label")));
		column1Panel.add(tempPanel);
		/* Radio button groups for the ranking principles.
    */
		ButtonGroup bg1 = new ButtonGroup();
		ButtonGroup bg2 = new ButtonGroup();
		ButtonGroup bg3 = new ButtonGroup();
		/* Panel to structure the first column
    part of the ranking part
    of the GUI.
    */
		JPanel column2Panel = guiFactory.createJPanel();
		column2Panel.setLayout(new BoxLayout(column2Panel,
				BoxLayout.Y_AXIS));
		label = new JLabel(StringConstants.getString(
				"dont-care-label"));
		label.setAlignmentX(CENTER_ALIGNMENT);
		column2Panel.add(label);
		// Commands read "radioP-W", where P is the principle (1 to 3) and W is the weight (0 to
		// 3). Each principle's four buttons share one ButtonGroup.
		column2Panel.add(guiFactory.createJRadioButton(bg1,
				false,"radio1-0",control));
		column2Panel.add(guiFactory.createJRadioButton(bg2,
				false,"radio2-0",control));
		column2Panel.add(guiFactory.createJRadioButton(bg3,
				false,"radio3-0",control));
		/* Panel to structure the second column
    part of the ranking part
    of the GUI.
    */
		JPanel column3Panel = guiFactory.createJPanel();
		column3Panel.setLayout(new BoxLayout(column3Panel,
				BoxLayout.Y_AXIS));
		label = new JLabel(StringConstants.getString(
				"weak-label"));
		label.setAlignmentX(CENTER_ALIGNMENT);
		column3Panel.add(label);
		column3Panel.add(guiFactory.createJRadioButton(bg1,
				false,"radio1-1",control));
		column3Panel.add(guiFactory.createJRadioButton(bg2,
				false,"radio2-1",control));
		column3Panel.add(guiFactory.createJRadioButton(bg3,
				false,"radio3-1",control));
		/* Panel to structure the third column
    part of the ranking part
    of the GUI.
    */
		JPanel column4Panel = guiFactory.createJPanel();
		column4Panel.setLayout(new BoxLayout(column4Panel,
				BoxLayout.Y_AXIS));
		label = new JLabel(StringConstants.getString(
				"normal-label"));
		label.setAlignmentX(CENTER_ALIGNMENT);
		column4Panel.add(label);
		// The preselected column is weight 2, which matches the initial ranking1..ranking3 values
		// set in the constructor.
		column4Panel.add(guiFactory.createJRadioButton(bg1,
				true,"radio1-2",control));
		column4Panel.add(guiFactory.createJRadioButton(bg2,
				true,"radio2-2",control));
		column4Panel.add(guiFactory.createJRadioButton(bg3,
				true,"radio3-2",control));
		/* Panel to structure the fourth column
    part of the ranking part
    of the GUI.
    */
		JPanel column5Panel = guiFactory.createJPanel();
		column5Panel.setLayout(new BoxLayout(column5Panel,
				BoxLayout.Y_AXIS));
		label = new JLabel(StringConstants.getString(
				"strong-label"));
		label.setAlignmentX(CENTER_ALIGNMENT);
		column5Panel.add(label);
		column5Panel.add(guiFactory.createJRadioButton(bg1,
				false,"radio1-3",control));
		column5Panel.add(guiFactory.createJRadioButton(bg2,
				false,"radio2-3",control));
		column5Panel.add(guiFactory.createJRadioButton(bg3,
				false,"radio3-3",control));
		rankingPanel.add(column1Panel);
		rankingPanel.add(Box.createHorizontalGlue());
		rankingPanel.add(column2Panel);
		rankingPanel.add(Box.createHorizontalGlue());
		rankingPanel.add(column3Panel);
		rankingPanel.add(Box.createHorizontalGlue());
		rankingPanel.add(column4Panel);
		rankingPanel.add(Box.createHorizontalGlue());
		rankingPanel.add(column5Panel);
		/* Creates the query part of the GUI.
    */
		queryPanel.add(guiFactory.createTitleLabel(StringConstants.
				getString("query-label")));
		queryPanel.add(queryFieldPanel);
		queryPanel.add(rankingPanel);
		/* Adds the parts of the GUI together.
    */
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(documentPanel);
		add(new JSeparator());
		add(indexPanel);
		add(new JSeparator());
		add(parameterPanel);
		add(new JSeparator());
		add(creationPanel);
		add(new JSeparator());
		add(queryPanel);
	}

	public void createIndex() {
		/* Creates the index out of the documents in the document
    collection and with the choosen system parameters.
    */
		if (documentDirectory != null && indexDirectory != null
				&& documentDirectory.exists() && indexDirectory.
				exists()) {
			try {                                      
				// A non-empty directory triggers the overwrite question. The IndexWriter below is
				// opened with create set to true, so it replaces whatever index is there.
				if (indexDirectory.listFiles().length > 0) {
					/* Checks, if the index directory already
          contains index files. If yes, index directory will
          be overwritten or canceled.
      		*/
					if (JOptionPane.showConfirmDialog(null,
							StringConstants.getString("overwrite-index-label"),
							StringConstants.getString("overwrite-label"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) != JOptionPane.
							YES_OPTION)
						return;
				}
				/* Creates a list of all files of the document
        collection that have to be indexed.
				*/
				fileVector = new Vector();
				File[] files = documentDirectory.listFiles();
				if (files != null)
					for (int i=0;i<files.length;i++)                    
						scanDirectory(files[i]);
				if (fileVector.size() != 0) {
					// Reset before each run. The cancel button below only sets this flag.
					indexCanceled = false;
					indexWriter = new IndexWriter(indexDirectory,AnalyzerFactory.
							createAnalyzer(language,doStemming,removeStopWords,
							stopWords),true);
					// The writer empties the index folder, so the settings are stored after it.
					saveSettings();
					JProgressBar progressBar = new JProgressBar();
					progressBar.setStringPainted(true);
					final JLabel statusLabel = new JLabel("");
					JButton cancelButton = new JButton(StringConstants.
							getString("cancel-label"),getIcon(
							"cancel.gif"));
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							indexCanceled = true;
						}
					});
					JPanel buttonPanel = guiFactory.createJPanel();
					buttonPanel.add(cancelButton);
					JPanel panel = guiFactory.createJPanel(new BorderLayout(
							10,10));
					panel.setBorder(BorderFactory.createEmptyBorder(20,20,
							20,20));
					panel.add(statusLabel,BorderLayout.NORTH);
					panel.add(progressBar,BorderLayout.CENTER);
					panel.add(buttonPanel,BorderLayout.SOUTH);
					JFrame frame = guiFactory.createJFrame(StringConstants.
							getString("creating-index-label"),panel);
					// The progress window cannot be closed by the user. Only the timer disposes
					// it, once indexing is done.
					frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					frame.setSize(new Dimension(600,180));
					Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
					frame.setLocation((screen.width-
							frame.getWidth())/2,(screen.height-
							frame.getHeight())/2);
					frame.show();
					/* Creates the index by starting a background task
        	 that works on creating the index while a progress
					 bar is displayed.
         	 */
					final IndexTask task = new IndexTask(this);
					// The Swing timer runs on the event thread and polls the task every 100 ms.
					// The writer is optimized and closed only after the task reports done, and
					// only then is the progress window disposed.
					timer = new Timer(100,new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							progressBar.setValue(task.getCurrent());
							statusLabel.setText(task.getStatus());
							if (task.done()) {
								timer.stop();
								try {
									indexWriter.optimize();
									indexWriter.close();
								} catch (Exception ex) {
									ex.printStackTrace(System.err);
								}
								frame.dispose();
							}
						}
					});
					task.go();
					timer.start();
				} else {
					JOptionPane.showMessageDialog(null,
							StringConstants.getString("no-html-files-label"),
							StringConstants.getString("warning-label"),
							JOptionPane.WARNING_MESSAGE);
				}
				// Returns after both the started-indexing path and the no-files warning. Control
				// falls through to the error dialog only when a directory is missing, does not
				// exist, or an exception occurred.
				return;
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
		}
		JOptionPane.showMessageDialog(null,
				StringConstants.getString("specify-label"),
				StringConstants.getString("error-label"),
				JOptionPane.ERROR_MESSAGE);
	}

	protected void scanDirectory(File file) {
		/* Scans the document collection directory for files
    that we want to index.
    */
		if (file.isDirectory() && subdirsCheckBox.isSelected()) {
			File[] fileArray = file.listFiles();
			for (int i=0;i<fileArray.length;i++)
				scanDirectory(fileArray[i]);
		} else if (file.isFile()) {
			String name = file.getName().toLowerCase();
			if (name.endsWith(".html") || name.endsWith(".htm"))
				fileVector.add(file);
		}
	}

	public void search() {
		IndexSearcher searcher = null;
		FileWriter writer = null;
		try {
			/* Searches for the given query in the index
    	 and creates a HTML result page with the found k
    	 documents and additional information.
      */
			String queryText = queryField.getText().
					replaceAll("\\+|\\-|\\&|\\||\\!|\\(|\\)|\\{|\\}|\\[|\\]|" +
					"\\^|\"|~|\\*|\\?|\\:|\\\\"," ");
			Query query = QueryParser.parse(queryText,"contents",
					AnalyzerFactory.createAnalyzer(language,doStemming,
					removeStopWords,stopWords));			  
			searcher = new IndexSearcher(indexDirectory.
					getAbsolutePath());
			Hits hits = searcher.search(query);
    	if (hits.length() != 0) {
      	/* The ranking weights are translated into a String array.
  			*/
      	String[] rankingWeights = new String[]{StringConstants.
          getString("dont-care-label"),StringConstants.
          getString("weak-label"),StringConstants.getString(
          "normal-label"),StringConstants.getString("strong-label")};
      	/* Creates a temporary file that stores the search
          result in HTML format (of the found k documents).
      	 */
				String[] args = new String[]{""+hits.length(),
	      		hits.length()==1?"":StringConstants.getString(
	        	"documents-plural-label")};
	      // The file must outlive this method so the browser can load it. It is removed only when
	      // the JVM exits.
	      File htmlFile = createTemporaryFile("soekia-result-",".html");
	      htmlFile.deleteOnExit();
	      writer = new FileWriter(htmlFile);
	      /* The top of the HTML file with the query and the
          chosen ranking principles. */
	      writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 "+
	        "Transitional//EN\">\n\n<HTML>\n\n"+
	        "<HEAD>\n  <meta HTTP-EQUIV=\"Content-Type\" "+
	        "CONTENT=\"text/html; CHARSET=ISO-8859-1\">\n  <TITLE>"+
	        StringConstants.getString("result-label")+": "+
	        escapeHtml(queryText)+
	        "</TITLE>\n</HEAD>\n\n<BODY>\n\n");
	      writer.write("  <P><FONT SIZE=5><B>"+StringConstants.
	        getString("documents-found-label",args)+"</FONT><BR>\n"+
	        "   "+StringConstants.getString("query-label")+":&nbsp;&nbsp;&quot;"+
	        escapeHtml(queryText)+"&quot;<BR>\n"+"   "+StringConstants.getString(
	        "ranking-principle-label")+
	        ":&nbsp;&nbsp;1: "+rankingWeights[ranking1]+
	        "&nbsp;&nbsp;2: "+rankingWeights[ranking2]+
	        "&nbsp;&nbsp;3: "+rankingWeights[ranking3]+
	        "</B></P>\n\n  <HR>\n");
	      /* The main table that contains the found k documents.
	      */
	      RankedDocumentSet docs = doRanking(query.toString("contents"),
	        hits);
	      for (int i=0;i<docs.getSize();i++) {
	        Document doc = docs.getDocument(i);
	        // The link target is a file URL built from the stored path, while the visible text is
	        // the raw path.
	        String url = new File(doc.get("url")).toURL().toString();
	        writer.write("\n  <P><FONT SIZE=5><B>"+(i+1)+". "+
	          escapeHtml(doc.get("title"))+"</B></FONT><BR>\n"+"   "+
	          escapeHtml(doc.get("summary"))+"<BR>\n"+
	          "   <A HREF=\""+escapeHtml(url)+"\">"+
	          escapeHtml(doc.get("url"))+"</A></P>\n");
	      }
	      writer.write("\n</BODY>\n\n</HTML>\n");
	      writer.close();
	      /* The search result is shown in the default web browser.
   		 */
				Desktop.getDesktop().browse(htmlFile.toURI());
   		} else {
				JOptionPane.showMessageDialog(null,
	  			StringConstants.getString("no-documents-label"),
	  			StringConstants.getString("result-label"),
					JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (OutOfMemoryError ex) {
      JOptionPane.showMessageDialog(null,StringConstants.getString(
        "not-enough-memory-label"),StringConstants.getString(
        "error-label"),JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			// The presence of soekia-index.xml is taken to mean an index exists. A failure is then
			// reported as an illegal query, and otherwise as a missing index.
			if (indexDirectory != null && indexDirectory.exists() &&
					new File(indexDirectory.getAbsoluteFile()+
					File.separator+"soekia-index.xml").exists()) {
				JOptionPane.showMessageDialog(null,StringConstants.getString(
					"query-illegal-label"),StringConstants.getString(
					"error-label"),JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(null,StringConstants.getString(
					"no-index-label"),StringConstants.getString(
					"error-label"),JOptionPane.ERROR_MESSAGE);
			}
		} finally {
			try {
				if (writer != null)
					writer.close();
				if (searcher != null)
					searcher.close();
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
		}
	}

	protected RankedDocumentSet doRanking(String query,
			Hits hits) throws Exception {
		/* Applies the ranking principles for ranking the found
     	 k documents.
     	 */
		RankedDocumentSet docs = new RankedDocumentSet(hits.length(),3);
		for (int i=0;i<hits.length();i++)
			docs.addDocument(hits.doc(i));
		ArrayList queryTerms = new ArrayList();
		IndexReader reader = IndexReader.open(indexDirectory);
		// The parsed query is printed with "contents" as its default field and split on
		// whitespace. Each token is then looked up as a term of that field.
		StringTokenizer tokenizer = new StringTokenizer(query);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			/* For every term in the query, a QueryTerm object
         	 	is generated, that saves the name of the term
         	 	and the number of documents in which it occurs
         	 	at least once and stores every document and the
         	 	term frequency for each document in which this term
         	 	occurs at least once.
			 */
			try {
				QueryTerm queryTerm = new QueryTerm(token);
				Term term = new Term("contents",token);
				TermDocs termDocs = reader.termDocs(term);
				int k,totalFrequency = 0;
				// k counts the documents that contain the term and becomes documentFrequency. If
				// the term occurs nowhere, docs stays empty and documentFrequency is left unset.
				if (termDocs.next()) {
					k=1;
					queryTerm.docs.put(reader.document(
						termDocs.doc()).get("url"),
						new Integer(termDocs.freq()));
					totalFrequency+=termDocs.freq();
					while (termDocs.next()) {
						queryTerm.docs.put(reader.document(
							termDocs.doc()).get("url"),
							new Integer(termDocs.freq()));
						totalFrequency+=termDocs.freq();
						k++;
					}
					queryTerm.documentFrequency = k;
				}
				queryTerms.add(queryTerm);
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
		}
		reader.close();
		/* Relevance values like the term frequency, the unique
     	 number of terms in the query, ... are calculated for
     	 every of the k documents.
     	 */
		double max1 = 0.0,max2 = 0.0,max3 = 0.0,factor;
		for (int i=0;i<queryTerms.size();i++) {
			QueryTerm qt = (QueryTerm)queryTerms.get(i);
			Enumeration enumer = qt.docs.keys();
			while (enumer.hasMoreElements()) {
				String url = (String)enumer.nextElement();
				int pos = docs.getPosition(url);
				// Slot 0 counts the query tokens that occur in this document, slot 1 adds up their
				// term frequencies, and slot 2 adds up 1/documentFrequency. A repeated query token
				// is counted again. Only documents that contain the term are visited here, so
				// documentFrequency is at least 1 whenever it is used as a divisor.
				docs.setRelevance(pos,0,1.0+docs.getRelevance(pos,0));
				docs.setRelevance(pos,1,((Integer)qt.docs.
					get(url)).intValue()+docs.getRelevance(pos,1));
				docs.setRelevance(pos,2,1.0/qt.documentFrequency+
					docs.getRelevance(pos,2));
				if (docs.getRelevance(pos,0) > max1)
					max1 = docs.getRelevance(pos,0);
				if (docs.getRelevance(pos,1) > max2)
					max2 = docs.getRelevance(pos,1);
				if (docs.getRelevance(pos,2) > max3)
					max3 = docs.getRelevance(pos,2);
			}
		}
		/* The relevance values are normalized and the ranking of
     	 the k documents is generated.
     	 */
		factor = ranking1/Math.max(ranking1+ranking2+ranking3,1.0);
		// A principle with no positive value anywhere is left unscaled. Otherwise each value is
		// divided by the maximum, passed through normalize and weighted by its factor.
		if (max1 > 0)
			for (int i=0;i<docs.getSize();i++)
				docs.setRelevance(i,0,factor*normalize(docs.
					getRelevance(i,0)/max1));
		factor = ranking2/Math.max(ranking1+ranking2+ranking3,1.0);
		if (max2 > 0)
			for (int i=0;i<docs.getSize();i++)
				docs.setRelevance(i,1,factor*normalize(docs.
					getRelevance(i,1)/max2));
		factor = ranking3/Math.max(ranking1+ranking2+ranking3,1.0);
		if (max3 > 0)
			for (int i=0;i<docs.getSize();i++)
				docs.setRelevance(i,2,factor*normalize(docs.
					getRelevance(i,2)/max3));
		// The three weighted values are summed into slot 0, overwriting principle 1. Sorting by
		// slot 0 then orders by the combined score.
		for (int i=0;i<docs.getSize();i++)
			docs.setRelevance(i,0,docs.getRelevance(i,0)+docs.
				getRelevance(i,1)+docs.getRelevance(i,2));
		docs.sort(0);
		return docs;
	}

	protected double normalize(double value) {
		/* Helper method for normalizing a relevance value.
    */
		return Math.sqrt(value*(2-value));
	}

	public Settings getSettings() {
		/* Retrieves the system settings and stores them in the
    	 settings object. The settings object will be stored
    	 in a XML file.
    	 */
		Settings settings = new Settings("Soekia 1.0");
		// Requires documentDirectory to be set. A null directory throws here.
		settings.addSetting(new Setting("documentDirectory",
			documentDirectory.getAbsolutePath()));
		settings.addSetting(new Setting("language",language));
		settings.addSetting(new Setting("doStemming",doStemming?
			"true":"false"));
		settings.addSetting(new Setting("removeStopWords",removeStopWords?
			"true":"false"));
		return settings;
	}

	public void saveSettings() {
		/* The settings are saved in the soekia-index.xml.
     */
		XmlExporter exporter = new XmlExporter();
		exporter.exportSettings(getSettings(),new File(indexDirectory.
			getAbsolutePath()+File.separator+"soekia-index.xml"));
	}

	public void setSettings(Settings settings) {
		/* Stores the chosen system parameters that have been
    	 imported via XML.
    	 */
		if (settings == null)
			return;
		for (int i=0;i<settings.getNumberSettings();i++) {
			Setting setting = settings.getSetting(i);
			if (setting.name.equals("documentDirectory"))
				setDocumentDirectory(new File((String)setting.values.get(0)));
			else if (setting.name.equals("language")) {
				// Any language other than English or German falls back to German. Setting a combo
				// index fires its action listener, so the choice goes through the same path as a
				// user selection.
				if (setting.values.get(0).equals("English"))
					languageCombo.setSelectedIndex(0);
				else if (setting.values.get(0).equals("German"))
					languageCombo.setSelectedIndex(1);
				else
					languageCombo.setSelectedIndex(1);
			} else if (setting.name.equals("doStemming")) {
				String value = (String)setting.values.get(0);
				if (value.equals("false"))
					stemmingCombo.setSelectedIndex(0);
				else
					stemmingCombo.setSelectedIndex(1);
			} else if (setting.name.equals("removeStopWords")) {
				// The stop word text is not part of the settings, so any value other than "false"
				// selects the predefined list rather than a user-defined one.
				String value = (String)setting.values.get(0);
				if (value.equals("false"))
					stopWordCombo.setSelectedIndex(0);
				else
					stopWordCombo.setSelectedIndex(1);
			}
		}
	}

	public void setDocumentDirectory(File file) {
		documentDirectory = file;
		documentField.setEnabled(true);
		documentField.setText(file.getAbsolutePath());
	}

	public void setIndexDirectory(File file) {
		/* This method is called, if the index
    location is set. It searches the index
    directory for the soekia-index.xml file with the
    system parameters to restore them.
   	*/
		if ("soekia-index".equals(file.getName()))
			indexDirectory = file;
		else
			indexDirectory = new File(file.getAbsoluteFile()+
				File.separator+"soekia-index");
		if (!indexDirectory.exists())
			indexDirectory.mkdir();
		indexField.setEnabled(true);
		// Shows the chosen parent folder, not the soekia-index folder itself.
		indexField.setText(indexDirectory.getParent());
		File indexFile = new File(indexDirectory.getAbsolutePath()+
			File.separator+"soekia-index.xml");
		if (indexFile.exists()) {
			XmlImporter importer = new XmlImporter();
			setSettings(importer.importSettings(indexFile));
		}
	}

	public void setLanguage(int index) {
		switch(index) {
		case 0: language = "English";
      	    break;
		case 1: language = "German";
      	    break;
		}
	}

	public void setStemming(int index) {
		switch(index) {
		case 0: doStemming = false;
      	  	break;
		case 1: doStemming = true;
				/* If the stop word combo box is set to
					 'userdefined', the stop words are reset to the
           predefined list of the selected language.
       	 */
				if (stopWordCombo.getSelectedIndex() == 2)
					stopWords = StringConstants.STOP_WORDS[languageCombo.
						getSelectedIndex()];
				break;
		}
	}

	public void setStopWord(int index) {
		switch(index) {
		case 0: removeStopWords = false;
      	 		break;
		case 1: removeStopWords = true;
      			// STOP_WORDS is indexed by the language combo position: 0 is English, 1 is German.
      			stopWords = StringConstants.STOP_WORDS[languageCombo.
      				getSelectedIndex()];
      			break;
		case 2: removeStopWords = true;
       			showStopWordDialog();
       			break;
		}
	}

	protected void showStopWordDialog() {
		/* Helper method that display the dialog window
    	 for the user-defined stop words.
    	 */
		stopWordDialog = new JDialog((Frame)null,
      	StringConstants.getString("stop-words-title"),true);
		stopWordDialog.getContentPane().setLayout(new BorderLayout());
		JButton okButton = new JButton(StringConstants.getString(
	  	"ok-label"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stopWords = stopWordTextPane.getText();
        stopWordDialog.dispose();
      }
    });
    JButton cancelButton = new JButton(StringConstants.getString(
	  	"cancel-label"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stopWordDialog.dispose();
      }
    });
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    stopWordDialog.getContentPane().add(buttonPanel,BorderLayout.SOUTH);
    stopWordTextPane = new JEditorPane();
    stopWordTextPane.setFont(new Font("Dialog",Font.PLAIN,14));
    stopWordTextPane.setText(stopWords);
    JScrollPane scrollPane = new JScrollPane(stopWordTextPane,
      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.
      HORIZONTAL_SCROLLBAR_NEVER);
    stopWordDialog.getContentPane().add(scrollPane,BorderLayout.CENTER);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    stopWordDialog.setBounds((screen.width-400)/2,
			(screen.height-200)/2,400,200);
    stopWordDialog.show();
	}

	public void setRanking(String action) {
		/* Specifies the ranking principles.
       */
		int value = Integer.parseInt(action.substring(action.indexOf(
	   	'-')+1));
		if (action.startsWith("radio1"))
			ranking1 = value;
		else if (action.startsWith("radio2"))
			ranking2 = value;
		else if (action.startsWith("radio3"))
			ranking3 = value;
	}	

	public void showAboutDialog() {
		/* Creates the about dialog window.
    */
		ImageIcon image = getIcon(StringConstants.getString(
			"splash-file"));
		JPanel aboutPanel = new JPanel(new BorderLayout());
		aboutPanel.add(new JLabel(image),BorderLayout.CENTER);
		JOptionPane.showMessageDialog(null,aboutPanel,StringConstants.
			getString("about-title"),JOptionPane.PLAIN_MESSAGE);
	}

	public void showHelpWindow() {
		/* Creates the help window.
    */
		if (helpFrame == null)
			helpFrame = new JFrame(StringConstants.getString(
          "help-label"));
		// A single help frame is reused. If it is already visible it is only brought to the front.
		if (helpFrame.isShowing())
			helpFrame.toFront();
		else {
			helpFrame.getContentPane().add(guiFactory.createHelpPanel());
			helpFrame.pack();
			helpFrame.setIconImage(getIcon(StringConstants.getString(
        "icon-file")).getImage());
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// The left edge of the help window is placed at the horizontal middle of the screen,
			// and the window is centred vertically.
			helpFrame.setLocation(screen.width/2,(screen.height-
				helpFrame.getHeight())/2);
			helpFrame.show();
		}
	}

	public void showIndex() {
		/* Creates the overview HTML page that shows all the
    	 terms stored in the index and which document has
     	 how many of them.
     	 */
		IndexReader reader = null;
		FileWriter writer = null;
		try {
			ArrayList termList = new ArrayList();
			Hashtable terms = new Hashtable();
			reader = IndexReader.open(indexDirectory);
			/* Store all terms of the index in a list.
      */
			TermEnum termEnum = reader.terms();
			String lastTerm = "";
			while (termEnum.next()) {
				Term term = termEnum.term();
				// A term is kept only if its text is new and sorts at or after the last kept text.
				// The list therefore stays in ascending text order with each text once, and a term
				// from a later field whose text sorts lower is dropped. Each kept Term keeps its
				// own field, which termDocs uses below.
				if (!terms.containsKey(term.text()) && term.text().
						compareTo(lastTerm) >= 0) {
					terms.put(term.text(),"");
					termList.add(term);
					lastTerm = term.text();
				}
			}
			/* Creates a result page with the theoretical number
      	 of rows = (number of terms)*(number of documents)
    		*/
			File htmlFile = createTemporaryFile("soekia-index-",".html");
      htmlFile.deleteOnExit();
			writer = new FileWriter(htmlFile);
			writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 "+
				"Transitional//EN\">\n\n<HTML>\n\n"+
				"<HEAD>\n  <meta HTTP-EQUIV=\"Content-Type\" "+
				"CONTENT=\"text/html; CHARSET=ISO-8859-1\">\n  <TITLE>"+
				StringConstants.getString("index-label")+" - "+
				escapeHtml(indexDirectory.getParent())+
				"</TITLE>\n</HEAD>\n\n<BODY>\n\n");
			writer.write("  <TABLE>\n"+
				"    <TR bgcolor=\"#BFBFBF\">\n"+
				"      <TD><B>"+StringConstants.getString("term-label")+
				"</B></TD>\n"+
				"      <TD><B>"+StringConstants.getString("frequency-label")+
				"</B></TD>\n"+
				"      <TD><B>"+StringConstants.getString("documents-label")+
				"</B></TD>\n"+
				"    </TR>\n");
			/* Fill a table with all the terms of the index and in
      	 which document this term occurs how many times.
			*/
			Iterator iter = termList.iterator();
			int k = 0;
			while (iter.hasNext()) {
				String tableHeader = "    <TR bgcolor=\"#DFDFDF\">\n"+
					"      <TD>{0}</TD>\n"+
					"      <TD>"+StringConstants.getString("total-label")+
					": {1}</TD>\n"+
					"      <TD>"+StringConstants.getString("documents-label")+
					": {2}</TD>\n"+
					"    </TR>\n",tableRow = "";
				Term term = (Term)iter.next();
				k++;
				try {
					TermDocs termDocs = reader.termDocs(term);
					int i,totalFrequency = 0;
					if (termDocs.next()) {
						i=1;
						tableRow+="    <TR>\n"+
							"      <TD>&nbsp;</TD>\n"+
							"      <TD ALIGN=\"RIGHT\">"+termDocs.freq()+"</TD>\n"+
							"      <TD><A HREF=\""+escapeHtml(new File(reader.document(
							termDocs.doc()).get("url")).toURL().toString())+"\">"+
							escapeHtml(reader.document(termDocs.doc()).get("url"))+
							"</A></TD>\n"+
							"    </TR>\n";
						totalFrequency+=termDocs.freq();
						while (termDocs.next()) {
							tableRow+="    <TR>\n"+
								"      <TD>&nbsp;</TD>\n"+
								"      <TD ALIGN=\"RIGHT\">"+termDocs.freq()+"</TD>\n"+
								"      <TD><A HREF=\""+escapeHtml(new File(reader.document(
								termDocs.doc()).get("url")).toURL().toString())+"\">"+
								escapeHtml(reader.document(termDocs.doc()).get("url"))+
								"</A></TD>\n"+
								"    </TR>\n";
							totalFrequency+=termDocs.freq();
							i++;
						}
						// {0} is the escaped term, {1} the summed frequency and {2} the number of
						// documents. The header is written only for terms found in at least one
						// document, while k counts every listed term.
						writer.write(MessageFormat.format(tableHeader,new
							String[]{escapeHtml(term.text()),""+totalFrequency,""+i}));
						writer.write(tableRow);
					}
				} catch (Exception ex) {
					ex.printStackTrace(System.err);
				}
			}
			writer.write("  </TABLE>\n\n  <P>"+
				StringConstants.getString("total-terms-label")+
				": "+k+"</P>\n\n</BODY>\n\n</HTML>\n");
			writer.close();
			/* The index overview is shown in the default web browser.
   		 */
			Desktop.getDesktop().browse(htmlFile.toURI());
		} catch (OutOfMemoryError ex) {
			JOptionPane.showMessageDialog(null,StringConstants.getString(
		 	"not-enough-memory-index-label"),
		 	StringConstants.getString("error-label"),JOptionPane.
		 	ERROR_MESSAGE);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,StringConstants.getString(
		 	"no-index-display-label"),StringConstants.getString(
		 	"error-label"),JOptionPane.ERROR_MESSAGE);
		} finally {
			try {
				if (writer != null)
					writer.close();
				if (reader != null)
					reader.close();
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
		}
	}

	/**
	 * A null value is returned as null, which string concatenation writes out as the text "null".
	 */
	private static String escapeHtml(String text) {
		/* Encodes plain text for output in an HTML page.
    */
		if (text == null)
			return null;
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i=0;i<text.length();i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buffer.append("&amp;"); break;
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '"': buffer.append("&quot;"); break;
			case '\'': buffer.append("&#39;"); break;
			default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Returns null if the file cannot be created.
	 */
	protected File createTemporaryFile(String prefix,String suffix) {
		try {
			return File.createTempFile(prefix,suffix);
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			return null;
		}
	}

	public static void main(String[] args) {
		/* The main method of the application.
    */
		if (args.length > 0 && (args[0].equals("deutsch") ||
				args[0].equals("english")))
			StringConstants.initialize(args[0]);
		else {
			System.out.println("\nUSAGE: java -jar Soekia.jar [english|deutsch]\n");
			StringConstants.initialize("english");
		}
		try {
			// Decoration applies only to frames and dialogs created afterwards, so this runs
			// before any window is built.
			JDialog.setDefaultLookAndFeelDecorated(true);
			JFrame.setDefaultLookAndFeelDecorated(true);
			UIManager.setLookAndFeel(UIManager.
		  	getCrossPlatformLookAndFeelClassName());
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		/* Mac OS X specific system properties, set before the
      GUI gets constructed.
      */
		System.setProperty("com.apple.mrj.application.growbox.intrudes",
			"false");
		System.setProperty("com.apple.mrj.application.live-resize",
			"true");
		JFrame frame = new JFrame(StringConstants.getString(
			"application-title"));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel aboutPanel = new JPanel(new BorderLayout());
		ImageIcon image = getIcon(StringConstants.getString(
			"splash-file"));
		aboutPanel.add(new JLabel(image));
		aboutPanel.setBackground(Color.white);
		aboutPanel.setPreferredSize(new Dimension(image.getIconWidth(),
			image.getIconHeight()));
		JWindow splashWindow = new JWindow();
		splashWindow.getContentPane().add(aboutPanel);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		splashWindow.pack();
		splashWindow.setLocation((screen.width-splashWindow.getWidth())/2,
			(screen.height-splashWindow.getHeight())/2);
		splashWindow.show();
		splashWindow.toFront();
		try {
			// Keeps the splash visible for at least 1.5 seconds before the main panel is built on
			// this thread.
			Thread.sleep(1500);
		} catch (Exception ex) {}
		Application app = new Application();
		frame.getContentPane().add(app);
		frame.pack();
		frame.setIconImage(getIcon(StringConstants.getString(
			"icon-file")).getImage());
		frame.setLocation((screen.width-frame.getWidth())/2,
			(screen.height-frame.getHeight())/2);
		frame.setResizable(false);
		frame.show();
		splashWindow.dispose();
	}

	/**
	 * Icons are loaded through the system class loader. Any failure gives null instead of an icon.
	 */
	protected static ImageIcon getIcon(String name) {
		try {
			return new ImageIcon(ClassLoader.
					getSystemResource("ch/quadetia/soekia/resources/icons/"+
					name));
		} catch(Exception ex) {
			return null;
		}
	}
}
