/*
 * Holds the interface texts of one language, loaded from a properties resource, and the two
 * predefined stop word lists taken from Lucene. STOP_WORDS is built once, when the class loads.
 * strings is replaced on each initialize, so getString returns the texts of the last language
 * loaded, and it must be called only after initialize.
 */
package ch.quadetia.soekia.util;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.analysis.de.GermanAnalyzer;

public class StringConstants {
	/* The predefined stop word lists as the text that the
	 stop word dialog shows: English at 0, German at 1.
	 */
	public static final String[] STOP_WORDS = new String[]{
			join(StopAnalyzer.ENGLISH_STOP_WORDS),join(germanStopWords())};
	protected static Properties strings = new Properties();

	public static void initialize(String language) {
		/* Loads the texts of the chosen language (english
		 or deutsch).
		 */
		try {
			// A new Properties object is made first, so no keys of the previous language remain.
			// If loading then fails, every getString returns null.
			strings = new Properties();
			// Read through a UTF-8 reader, so umlauts in the properties come through as they are
			// written.
			strings.load(new InputStreamReader(ClassLoader.getSystemResourceAsStream(
					"ch/quadetia/soekia/resources/"+language+".properties"),"UTF-8"));
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
	}

	public static String getString(String key) {
		return strings.getProperty(key);
	}

	public static String getString(String key,String[] args) {
		// MessageFormat fills {0}, {1}, ... with args. For example, "Indexing {0}" with args
		// {"a.html"} gives "Indexing a.html".
		return MessageFormat.format(getString(key),args);
	}

	protected static String[] germanStopWords() {
		/* Lucene keeps its German list in a private field of
		 the analyzer.
		 */
		try {
			// Reads a private field through reflection. On any failure the German list is empty.
			Field field = GermanAnalyzer.class.getDeclaredField("GERMAN_STOP_WORDS");
			field.setAccessible(true);
			return (String[])field.get(new GermanAnalyzer());
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			return new String[0];
		}
	}

	protected static String join(String[] words) {
		StringBuffer buffer = new StringBuffer();
		for (int i=0;i<words.length;i++)
			buffer.append(i == 0 ? "" : "\n").append(words[i]);
		return buffer.toString();
	}
}
