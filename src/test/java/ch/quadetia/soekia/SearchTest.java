/*
 * Checks the show index and search commands through the HTML pages that the Application writes for
 * the browser. PageApplication keeps the last page written. indexed builds a three-page English
 * index with known counts: apple appears once in a.html and ten times in b.html, while banana and
 * cherry appear once each.
 */
package ch.quadetia.soekia;

import static org.junit.Assert.*;

import ch.quadetia.soekia.util.StringConstants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Show index and search, with their pages handed
 to the browser. */
public class SearchTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/* Keeps the page that the application writes for the browser. */
	static class PageApplication extends Application {
		File page;

		protected File createTemporaryFile(String prefix,String suffix) {
			// Keeps a reference to the file and leaves its creation to the Application.
			return page = super.createTemporaryFile(prefix,suffix);
		}

		String page() throws Exception {
			// The file is read again on each call, so this returns the latest page.
			return new String(Files.readAllBytes(page.toPath()));
		}
	}

	PageApplication indexed() throws Exception {
		File documents = folder.newFolder("docs");
		Gui.page(documents,"a.html","Both","apple banana");
		Gui.page(documents,"b.html","Many","apple apple apple apple apple apple apple apple apple apple");
		Gui.page(documents,"c.html","Other","cherry");
		StringConstants.initialize("english");
		PageApplication app = new PageApplication();
		app.setDocumentDirectory(documents);
		app.setIndexDirectory(folder.getRoot());
		Gui.createIndex(app,0);
		return app;
	}

	@Test
	public void showIndexListsTermsWithTheirFrequencies() throws Exception {
		PageApplication app = indexed();
		assertNull(Gui.answer(() -> Gui.command(app,"show"),0));
		// apple appears 1 + 10 = 11 times, in 2 documents.
		assertTrue(app.page().contains("<TD>apple</TD>\n      <TD>Total: 11</TD>\n      <TD>Documents: 2</TD>"));
		// Each row of a document gives the term frequency and a file URL link; b.html holds apple
		// 10 times.
		assertTrue(app.page().contains("<TD ALIGN=\"RIGHT\">10</TD>\n      <TD><A HREF=\""+
				new File(folder.getRoot(),"docs/b.html").toURI().toURL()+"\">"));
		// The 6 terms are apple, banana and cherry plus the title words both, many and other,
		// because contents includes the title.
		assertTrue(app.page().contains("Number of terms: 6"));

		app.setIndexDirectory(folder.newFolder("empty"));
		assertEquals(StringConstants.getString("no-index-display-label"),
				Gui.answer(() -> Gui.command(app,"show"),0));
	}

	@Test
	public void searchRanksByTheWeightedPrinciples() throws Exception {
		PageApplication app = indexed();
		app.queryField.setText("apple banana");
		// Only principle 1 gets 3 and the others get 0. Under that choice, the page holding both
		// query words ranks first.
		Gui.command(app,"radio1-3");
		Gui.command(app,"radio2-0");
		Gui.command(app,"radio3-0");
		// postActionEvent fires the query field's action, which produces a result page just as the
		// search command does.
		assertNull(Gui.answer(() -> app.queryField.postActionEvent(),0));
		String page = app.page();
		assertTrue(page.contains("2 documents found"));
		assertTrue(page.indexOf("1. Both") > 0 && page.indexOf("2. Many") > page.indexOf("1. Both"));
		// Each hit shows its summary, here the page text, followed by a link to its file.
		assertTrue(page.contains("apple banana<BR>\n   <A HREF=\""+
				new File(folder.getRoot(),"docs/a.html").toURI().toURL()+"\">"));
		Gui.command(app,"radio1-0");
		Gui.command(app,"radio2-3");
		assertNull(Gui.answer(() -> Gui.command(app,"search"),0));
		// With principle 2 alone, the page with ten apples ranks first.
		assertTrue(app.page().indexOf("1. Many") > 0 && app.page().indexOf("2. Both") > 0);
	}

	@Test
	public void searchTellsNoMatchNoIndexAndIllegalQuery() throws Exception {
		StringConstants.initialize("english");
		Application app = new Application();
		app.setIndexDirectory(folder.newFolder("location"));
		app.queryField.setText("apple");
		// With no index at the location, search shows a warning and writes no page.
		assertEquals(StringConstants.getString("no-index-label"),Gui.answer(() -> Gui.command(app,"search"),0));
		PageApplication indexed = indexed();
		indexed.queryField.setText("zebra");
		assertEquals(StringConstants.getString("no-documents-label"),Gui.answer(() -> Gui.command(indexed,"search"),0));
		indexed.queryField.setText("");
		// An empty query is reported as illegal.
		assertEquals(StringConstants.getString("query-illegal-label"),Gui.answer(() -> Gui.command(indexed,"search"),0));
	}
}
