/*
 * Checks index creation through the GUI: choosing the document and index folders, which files are
 * taken, and how the language, stop word and stemming choices change the indexed terms. It also
 * checks that a new Application restores those choices, and covers the confirm, warning and cancel
 * paths of the create command. The helpers open a Lucene reader on the application's index
 * directory to collect every term or count the documents.
 */
package ch.quadetia.soekia;

import static org.junit.Assert.*;

import ch.quadetia.soekia.util.StringConstants;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.TermEnum;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Document collection, index location, index
 parameters and index creation. */
public class IndexTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static Set terms(Application app) throws Exception {
		Set terms = new HashSet();
		// A new reader is opened for each call, so it sees the index that the last creation wrote.
		// It is closed before returning.
		IndexReader reader = IndexReader.open(app.indexDirectory);
		TermEnum termEnum = reader.terms();
		while (termEnum.next())
			terms.add(termEnum.term().text());
		reader.close();
		return terms;
	}

	static int numDocs(Application app) throws Exception {
		IndexReader reader = IndexReader.open(app.indexDirectory);
		int numDocs = reader.numDocs();
		reader.close();
		return numDocs;
	}

	@Test
	public void foldersAreChosenAndSubdirectoriesDecide() throws Exception {
		File documents = folder.newFolder("docs"),location = folder.newFolder("location");
		Gui.page(documents,"a.html","A","alpha");
		// The upper-case .HTM file and the .txt file check which extensions count. Only a.html and
		// b.HTM are taken at first, so there are 2 documents.
		Gui.page(documents,"b.HTM","B","beta");
		Gui.page(documents,"notes.txt","","gamma");
		Gui.page(documents,"sub/c.html","C","delta");
		StringConstants.initialize("english");
		Application app = new Application();
		Gui.answer(() -> Gui.command(app,"document"),documents);
		assertEquals(documents.getAbsolutePath(),app.documentField.getText());
		Gui.answer(() -> Gui.command(app,"open"),location);
		assertEquals(location.getAbsolutePath(),app.indexField.getText());
		// The index lives in a soekia-index folder inside the chosen location.
		assertEquals(new File(location,"soekia-index"),app.indexDirectory);
		// The first creation shows no dialog, so answer returns null.
		assertNull(Gui.createIndex(app,0));
		assertEquals(2,numDocs(app));
		assertFalse(terms(app).contains("delta"));
		app.subdirsCheckBox.setSelected(true);
		// With an index present, creation asks first. YES rebuilds it with sub/c.html included,
		// giving 3 documents.
		Gui.createIndex(app,JOptionPane.YES_OPTION);
		assertEquals(3,numDocs(app));
		assertTrue(terms(app).contains("delta"));
	}

	@Test
	public void parametersDecideTheTermsAndAreRestored() throws Exception {
		File documents = folder.newFolder("docs");
		Gui.page(documents,"a.html","Running","The houses and the Bücher are running");
		Application app = Gui.english(documents,folder.getRoot());
		Gui.createIndex(app,0);
		// With no stop words and no stemming, "the" and "houses" stay, and Bücher is only
		// lower-cased to bücher.
		assertTrue(terms(app).containsAll(Set.of("the","houses","running","bücher")));
		app.stopWordCombo.setSelectedIndex(1);
		app.stemmingCombo.setSelectedIndex(1);
		Gui.createIndex(app,JOptionPane.YES_OPTION);
		// The English list removes the, and and are. Porter stems houses to hous and running to
		// run, and leaves bücher as it is.
		assertEquals(Set.of("hous","run","bücher"),terms(app));
		app.languageCombo.setSelectedIndex(1);
		// Switching the language while the predefined list is chosen loads the German list.
		assertEquals(StringConstants.STOP_WORDS[1],app.stopWords);
		app.stopWordCombo.setSelectedIndex(0);
		Gui.createIndex(app,JOptionPane.YES_OPTION);
		// With stop word choice 0, "the" is kept. The German stemmer turns bücher into buch and
		// leaves running as it is.
		assertTrue(terms(app).containsAll(Set.of("the","running","buch")));
		// Choice 2 opens the stop word dialog. The list is given in mixed case and still matches
		// the lower-cased words.
		Gui.answer(() -> app.stopWordCombo.setSelectedIndex(2),"Houses\nrunning");
		Gui.createIndex(app,JOptionPane.YES_OPTION);
		// Only the custom list is removed, and it is removed before stemming, so the English stop
		// words stay.
		assertEquals(Set.of("the","and","are","buch"),terms(app));

		// setIndexDirectory runs after setDocumentDirectory and restores the last parameters used
		// at that location, including the document folder, which replaces "other".
		Application restored = Gui.english(folder.newFolder("other"),folder.getRoot());
		assertEquals(documents.getAbsolutePath(),restored.documentField.getText());
		assertEquals("German",restored.language);
		assertTrue(restored.doStemming);
		assertEquals(1,restored.stopWordCombo.getSelectedIndex());
		assertEquals(StringConstants.STOP_WORDS[1],restored.stopWords);
	}

	@Test
	public void createAsksWarnsReportsAndCancels() throws Exception {
		File documents = folder.newFolder("docs");
		for (int i=0;i<100;i++)
			Gui.page(documents,"page"+i+".html","Page",("word"+i+" ").repeat(5000));
		Application app = Gui.english(documents,folder.getRoot());
		Gui.createIndex(app,0);
		assertEquals(100,numDocs(app));
		// A settings XML file is written inside the index directory, next to the index.
		assertTrue(new File(app.indexDirectory,"soekia-index.xml").exists());
		assertEquals(StringConstants.getString("overwrite-index-label"),
				Gui.createIndex(app,JOptionPane.NO_OPTION));
		assertEquals(100,numDocs(app));
		app.setDocumentDirectory(folder.newFolder("empty"));
		assertEquals(StringConstants.getString("no-html-files-label"),
				Gui.createIndex(app,JOptionPane.YES_OPTION));
		assertEquals(100,numDocs(app));
		assertFalse(IndexReader.isLocked(app.indexDirectory.getPath()));

		app.setDocumentDirectory(documents);
		// answer returns when the create command returns, while indexing goes on. Setting
		// indexCanceled then stops the worker between files.
		Gui.answer(() -> Gui.command(app,"create"),JOptionPane.YES_OPTION);
		app.indexCanceled = true;
		Gui.waitForIndex(app);
		assertTrue(numDocs(app) < 100);

		app.setDocumentDirectory(new File(folder.getRoot(),"missing"));
		// A folder that does not exist is rejected with the specify message.
		assertEquals(StringConstants.getString("specify-label"),Gui.createIndex(app,0));
	}
}
