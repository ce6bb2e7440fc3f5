/*
 * Builds the Lucene analyzer that the index parameters describe. The stop word text is split and
 * lower-cased once, when the analyzer is created. Each call of tokenStream then chains a
 * lower-casing tokenizer, the stop filter if chosen and the stemmer of the chosen language if
 * chosen.
 */
package ch.quadetia.soekia.lucene;

import java.io.Reader;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.LowerCaseTokenizer;
import org.apache.lucene.analysis.PorterStemFilter;
import org.apache.lucene.analysis.StopFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.de.GermanStemFilter;

public class AnalyzerFactory {
	public static Analyzer createAnalyzer(final String language,
			final boolean doStemming,final boolean removeStopWords,
			String stopWords) {
		/* Creates the analyzer for documents and queries: the
		 text is split into lower case words, the stop words are
		 removed and the words are stemmed, as chosen.
		 */
		Vector words = new Vector();
		// The list is lower-cased to match the tokenizer output, because StopFilter compares words
		// exactly; "Houses" in the list still removes "houses". Any whitespace, including line
		// breaks, separates the words.
		StringTokenizer tokenizer = new StringTokenizer(stopWords.toLowerCase());
		while (tokenizer.hasMoreTokens())
			words.add(tokenizer.nextToken());
		final String[] stopWordArray = (String[])words.toArray(new String[0]);
		return new Analyzer() {
			public TokenStream tokenStream(String fieldName,Reader reader) {
				// Splits at every non-letter, so digits and punctuation never become part of a
				// term.
				TokenStream stream = new LowerCaseTokenizer(reader);
				if (removeStopWords)
					stream = new StopFilter(stream,stopWordArray);
				// The stop filter runs before stemming, so stop words are matched in their full
				// form. A language other than German or English stays unstemmed.
				if (doStemming && language.equals("German"))
					stream = new GermanStemFilter(stream);
				else if (doStemming && language.equals("English"))
					stream = new PorterStemFilter(stream);
				return stream;
			}
		};
	}
}
