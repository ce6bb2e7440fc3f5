/*
 * Dispatches each GUI action command to the matching Application method. It is the one
 * ActionListener the widgets report to. Folder commands first open a folder-only chooser and
 * change nothing when it is cancelled. Combo commands read the selected index from the
 * Application's combo box and pass it on.
 */
package ch.quadetia.soekia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Holds no state of its own besides the application, which every command acts on.
 */
public class Control implements ActionListener {
	protected Application application;

	public Control(Application application) {
		this.application = application;
	}

	public void actionPerformed(ActionEvent e) {
		/* Hands every action of the GUI to the method of the
		 application that does it.
		 */
		String command = e.getActionCommand();
		if (command.equals("help"))
			application.showHelpWindow();
		else if (command.equals("about"))
			application.showAboutDialog();
		else if (command.equals("document")) {
			// Both folder commands use chooseDirectory. A null result means the dialog was
			// cancelled, so the current folder stays as it is.
			File file = chooseDirectory();
			if (file != null)
				application.setDocumentDirectory(file);
		} else if (command.equals("open")) {
			File file = chooseDirectory();
			if (file != null)
				application.setIndexDirectory(file);
		} else if (command.equals("language")) {
			// setStopWord(1) runs after setLanguage, so it sees the new language. Any other stop
			// word choice is left untouched.
			application.setLanguage(application.languageCombo.getSelectedIndex());
			// The predefined stop words are those of the language.
			if (application.stopWordCombo.getSelectedIndex() == 1)
				application.setStopWord(1);
		} else if (command.equals("stopWord"))
			application.setStopWord(application.stopWordCombo.getSelectedIndex());
		else if (command.equals("stemming"))
			application.setStemming(application.stemmingCombo.getSelectedIndex());
		else if (command.equals("create"))
			application.createIndex();
		else if (command.equals("show"))
			application.showIndex();
		else if (command.equals("search"))
			application.search();
		else if (command.startsWith("radio"))
			application.setRanking(command);
	}

	protected File chooseDirectory() {
		/* Lets the user choose a folder. Returns null, if
		 the choice is canceled.
		 */
		JFileChooser chooser = new JFileChooser();
		// Only folders can be picked, because the application is given a document folder and an
		// index location, not single files.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The application component parents the dialog, so it is modal over the main window.
		if (chooser.showOpenDialog(application) == JFileChooser.APPROVE_OPTION)
			return chooser.getSelectedFile();
		return null;
	}
}
