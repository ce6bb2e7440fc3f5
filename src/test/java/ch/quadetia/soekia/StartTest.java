/*
 * Checks starting through main with and without a language argument, that both properties files
 * define the same keys, and that help reuses one window. It also checks that the about dialog and
 * the explanation label of each ranking principle open their dialogs. start finds the main frame
 * by its title, disposes of it and returns the Application that is the first component of its
 * content pane.
 */
package ch.quadetia.soekia;

import static org.junit.Assert.*;

import ch.quadetia.soekia.util.StringConstants;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/* The start, the help window and the about dialog. */
public class StartTest {
	static Application start(String[] args) {
		Application.main(args);
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing() && frame.getTitle().equals(StringConstants.getString("application-title"))) {
				frame.dispose();
				return (Application)((JFrame)frame).getContentPane().getComponent(0);
			}
		fail("no main window");
		return null;
	}

	@Test
	public void noArgumentPrintsUsageAndStartsInEnglish() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			// An unknown language argument prints the usage text and falls back to English.
			start(new String[]{"français"});
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("USAGE: java -jar Soekia.jar [english|deutsch]"));
		assertEquals("How a search engine works",StringConstants.getString("application-title"));
	}

	@Test
	public void deutschShowsGermanTextsAndChoosesGerman() {
		Application app = start(new String[]{"deutsch"});
		assertEquals("German",app.language);
		assertEquals("Deutsch",app.languageCombo.getSelectedItem());
		// German texts are loaded, so the third stop word choice reads benutzerdefiniert.
		assertEquals("benutzerdefiniert",app.stopWordCombo.getItemAt(2));
		app.stopWordCombo.setSelectedIndex(1);
		assertEquals(StringConstants.STOP_WORDS[1],app.stopWords);
		// für checks that the German list kept its umlaut.
		assertTrue(app.stopWords.contains("für"));
	}

	@Test
	public void bothLanguagesHoldEveryText() throws Exception {
		Properties english = new Properties(),deutsch = new Properties();
		english.load(new InputStreamReader(ClassLoader.getSystemResourceAsStream(
				"ch/quadetia/soekia/resources/english.properties"),"UTF-8"));
		deutsch.load(new InputStreamReader(ClassLoader.getSystemResourceAsStream(
				"ch/quadetia/soekia/resources/deutsch.properties"),"UTF-8"));
		// Equal key sets mean that switching the language never leaves a text without a value.
		assertEquals(english.keySet(),deutsch.keySet());
	}

	@Test
	public void helpOpensOneReusedWindow() {
		StringConstants.initialize("english");
		Application app = new Application();
		Gui.command(app,"help");
		JFrame help = app.helpFrame;
		Gui.command(app,"help");
		// A second help command shows the same frame again instead of building a new one.
		assertSame(help,app.helpFrame);
		assertTrue(help.isShowing());
		assertTrue(((JEditorPane)Gui.find(help,c -> c instanceof JEditorPane)).getText().contains("Index location"));
		help.dispose();
	}

	@Test
	public void aboutAndEachPrincipleExplanation() throws Exception {
		StringConstants.initialize("english");
		Application app = new Application();
		// answer returns the dialog's string message or else its title; for the about dialog that
		// is "About".
		assertEquals("About",Gui.answer(() -> Gui.command(app,"about"),0));
		for (int i=1;i<=3;i++) {
			String tooltip = StringConstants.getString("ranking-principle-"+i+"-tooltip");
			JLabel link = (JLabel)Gui.find(app,c -> c instanceof JLabel && tooltip.equals(((JLabel)c).getToolTipText()));
			// A click event on the label opens a message dialog whose message is the tooltip,
			// which answer returns.
			assertEquals(tooltip,Gui.answer(() -> link.dispatchEvent(new MouseEvent(link,
					MouseEvent.MOUSE_CLICKED,0,0,1,1,1,false)),0));
		}
	}
}
