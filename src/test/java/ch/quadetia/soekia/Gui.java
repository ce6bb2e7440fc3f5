/*
 * Drives an Application as a user would. Commands go through its Control, and any modal dialog
 * that an action opens is answered by a watcher thread. The watcher polls the open windows every
 * 50 ms and acts on them on the event thread. The class also offers a depth-first component
 * search, a wait for the indexing timer to stop, an English application set to two folders, and a
 * writer of one-paragraph HTML pages.
 */
package ch.quadetia.soekia;

import ch.quadetia.soekia.util.StringConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/* Test helper: acts as the user does, through Control, and
 answers the modal dialogs from another thread.
 */
public class Gui {
	/* Runs the action and answers each dialog that it opens with
	 reply: the option of a JOptionPane, the folder of a folder
	 chooser or the text of the stop word dialog. Returns the
	 message of the last dialog (its title where that is no text),
	 or null where none was opened.
	 */
	public static String answer(Runnable action,final Object reply) throws Exception {
		// One-element arrays let the anonymous thread and the lambdas write values that the method
		// reads afterwards.
		final String[] seen = new String[1];
		final boolean[] running = {true};
		Thread watcher = new Thread() {
			public void run() {
				while (running[0]) {
					for (Window window : Window.getWindows())
						if (window instanceof JDialog && window.isShowing())
							try {
								// invokeAndWait runs the reply on the event thread, where Swing
								// components must be used, and waits for it to finish.
								SwingUtilities.invokeAndWait(() -> seen[0] = reply((JDialog)window,reply));
							} catch (Exception ex) {
								throw new RuntimeException(ex);
							}
					try {
						Thread.sleep(50);
					} catch (InterruptedException ex) {}
				}
			}
		};
		watcher.start();
		try {
			// The action runs on the caller's thread. A modal dialog blocks it here until the
			// watcher answers.
			action.run();
		} finally {
			running[0] = false;
			// join makes sure the watcher has stopped and its last answer is recorded before seen
			// is read.
			watcher.join();
		}
		return seen[0];
	}

	static String reply(JDialog dialog,Object reply) {
		JOptionPane pane = (JOptionPane)find(dialog,c -> c instanceof JOptionPane);
		JFileChooser chooser = (JFileChooser)find(dialog,c -> c instanceof JFileChooser);
		if (pane != null) {
			// setValue closes the option dialog with reply as the chosen option, for example
			// JOptionPane.YES_OPTION or 0.
			pane.setValue(reply);
			return pane.getMessage() instanceof String ? (String)pane.getMessage() : dialog.getTitle();
		} else if (chooser != null) {
			// approveSelection closes the chooser as if Open had been pressed, so showOpenDialog
			// returns APPROVE_OPTION with this file.
			chooser.setSelectedFile((File)reply);
			chooser.approveSelection();
		} else {
			((JEditorPane)find(dialog,c -> c instanceof JEditorPane)).setText((String)reply);
			((AbstractButton)find(dialog,c -> c instanceof AbstractButton && StringConstants.
					getString("ok-label").equals(((AbstractButton)c).getText()))).doClick();
		}
		// For a chooser or the stop word dialog the title is returned.
		return dialog.getTitle();
	}

	/* The first component in the container that passes the test, depth first. */
	public static Component find(Container container,Predicate<Component> test) {
		for (Component child : container.getComponents()) {
			// A matching component is returned without searching inside it. The children of a
			// container that does not match are searched before its next sibling.
			Component found = test.test(child) ? child : child instanceof Container ?
					find((Container)child,test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public static void command(Application app,String command) {
		// Calls Control directly with the command string, skipping the widgets. The application
		// itself is the event source.
		app.control.actionPerformed(new ActionEvent(app,ActionEvent.ACTION_PERFORMED,command));
	}

	/* The create index button, waiting until the index is written;
	 returns the message of the dialog that it opens, if any. */
	public static String createIndex(Application app,Object reply) throws Exception {
		String message = answer(() -> command(app,"create"),reply);
		// answer returns as soon as the create command returns, while indexing may still run,
		// hence the wait.
		waitForIndex(app);
		return message;
	}

	public static void waitForIndex(Application app) throws Exception {
		// Polls until the Application's timer stops. A null timer means that no indexing was
		// started.
		while (app.timer != null && app.timer.isRunning())
			Thread.sleep(20);
		// An empty invokeAndWait returns only after the events queued before it have run, such as
		// the timer's last update.
		SwingUtilities.invokeAndWait(() -> {});
	}

	public static Application english(File documents,File index) {
		// The texts must be loaded before the Application is built.
		StringConstants.initialize("english");
		Application app = new Application();
		app.setDocumentDirectory(documents);
		app.setIndexDirectory(index);
		return app;
	}

	public static File page(File folder,String name,String title,String text) throws Exception {
		File file = new File(folder,name);
		// Creates the subfolders named in name, as in sub/c.html.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write("<html><head><title>"+title+"</title></head><body><p>"+text+"</p></body></html>");
		writer.close();
		return file;
	}
}
