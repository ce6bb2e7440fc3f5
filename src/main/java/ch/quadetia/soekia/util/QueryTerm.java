/*
 * A plain holder for one query term. documentFrequency is set by its user and is not kept in step
 * with docs.
 */
package ch.quadetia.soekia.util;

import java.util.Hashtable;

public class QueryTerm {
	/* A term of the query: the documents (url) that hold it
	 with its frequency in each, and their number.
	 */
	public String term;
	public Hashtable docs = new Hashtable();
	public int documentFrequency;

	public QueryTerm(String term) {
		this.term = term;
	}
}
