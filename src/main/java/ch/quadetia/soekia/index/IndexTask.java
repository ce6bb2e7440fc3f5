/*
 * Turns each HTML file in the application's file list into a Lucene document and adds it to the
 * application's open index writer, on a background thread. The worker reports its progress through
 * volatile fields: a percentage, a status text and a done flag, which a poller on another thread
 * reads through the getters. fileVector and indexWriter must be ready before go is called, and
 * this class never closes the writer. Setting the application's indexCanceled stops the loop
 * before the next file.
 */
package ch.quadetia.soekia.index;

import ch.quadetia.soekia.Application;
import ch.quadetia.soekia.util.StringConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class IndexTask {
	protected Application application;
	/**
	 * These fields are volatile so that the polling thread sees each update without locking. The
	 * worker is their only writer.
	 */
	protected volatile int current = 0;
	protected volatile String status = "";
	protected volatile boolean done = false;

	public IndexTask(Application application) {
		this.application = application;
	}

	public void go() {
		/* Indexes the files on a background thread.
		 */
		new Thread() {
			public void run() {
				int size = application.fileVector.size();
				// Cancellation is checked once per file, so a file that has been started is
				// finished first.
				for (int i=0;i<size && !application.indexCanceled;i++) {
					File file = (File)application.fileVector.get(i);
					status = StringConstants.getString("indexing-label",
							new String[]{file.getAbsolutePath()});
					try {
						application.indexWriter.addDocument(createDocument(file));
					} catch (Exception ex) {
						System.err.println(file+": "+ex);
					}
					// This is the percentage of files handled: with 3 files it goes 33, 66, 100.
					// Multiplying before dividing makes the last step exactly 100. With no files
					// the loop never runs, so there is no division by zero.
					current = 100*(i+1)/size;
				}
				// Set after the loop in every case: all files done, cancelled, or no files.
				done = true;
			}
		}.start();
	}

	public int getCurrent() {
		return current;
	}

	public String getStatus() {
		return status;
	}

	public boolean done() {
		return done;
	}

	protected Document createDocument(File file) throws Exception {
		/* Parses the HTML file into its title and text. The
		 summary is the opening of the text.
		 */
		final StringBuffer title = new StringBuffer();
		final StringBuffer text = new StringBuffer();
		Reader reader = new InputStreamReader(new FileInputStream(file),"UTF-8");
		try {
			// The final true tells the parser to ignore a charset meta tag, because the reader
			// already decodes UTF-8.
			new ParserDelegator().parse(reader,new HTMLEditorKit.ParserCallback() {
				boolean inTitle = false;

				public void handleStartTag(HTML.Tag tag,MutableAttributeSet a,int pos) {
					if (tag == HTML.Tag.TITLE)
						inTitle = true;
				}

				public void handleEndTag(HTML.Tag tag,int pos) {
					if (tag == HTML.Tag.TITLE)
						inTitle = false;
				}

				// Each text chunk is followed by a space, so that neighbouring chunks do not run
				// together into one word.
				public void handleText(char[] data,int pos) {
					(inTitle ? title : text).append(data).append(' ');
				}
			},true);
		} finally {
			reader.close();
		}
		String summary = text.toString().trim();
		// Cut at 200 characters: for example, a 250-character text becomes its first 200
		// characters plus " ...".
		if (summary.length() > 200)
			summary = summary.substring(0,200)+" ...";
		Document document = new Document();
		// UnIndexed fields are stored for display but cannot be searched. Only contents is
		// searched, and it is indexed but not stored.
		document.add(Field.UnIndexed("url",file.getAbsolutePath()));
		document.add(Field.UnIndexed("title",title.toString().trim()));
		document.add(Field.UnIndexed("summary",summary));
		// The title is part of contents, so words of the title are found as well.
		document.add(Field.UnStored("contents",title+" "+text));
		return document;
	}
}
