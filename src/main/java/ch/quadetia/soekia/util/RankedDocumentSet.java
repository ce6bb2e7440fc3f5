/*
 * Keeps the found documents side by side with one row of relevance values per document, one column
 * per ranking principle. Capacity is fixed at construction. addDocument fills positions in order,
 * and the relevance rows are addressed by those positions.
 */
package ch.quadetia.soekia.util;

import org.apache.lucene.document.Document;

public class RankedDocumentSet {
	/* The found documents, each with one relevance value
	 per ranking principle.
	 */
	protected Document[] documents;
	protected double[][] relevances;
	protected int size = 0;

	public RankedDocumentSet(int size,int numberOfRelevances) {
		documents = new Document[size];
		relevances = new double[size][numberOfRelevances];
	}

	public void addDocument(Document document) {
		// At most the constructed size may be added; one more document throws
		// ArrayIndexOutOfBoundsException.
		documents[size++] = document;
	}

	public int getSize() {
		return size;
	}

	public Document getDocument(int position) {
		return documents[position];
	}

	public int getPosition(String url) {
		// A linear search on the stored url field. It returns -1 when the url is absent.
		for (int i=0;i<size;i++)
			if (url.equals(documents[i].get("url")))
				return i;
		return -1;
	}

	public double getRelevance(int position,int principle) {
		return relevances[position][principle];
	}

	public void setRelevance(int position,int principle,double value) {
		relevances[position][principle] = value;
	}

	/**
	 * This is an insertion sort with a strict greater-than test, which is what keeps equal values
	 * in order. For example, the values 1, 3a, 3b become 3a, 3b, 1.
	 */
	public void sort(int principle) {
		/* Sorts the documents by the relevance of the given
		 principle, highest first. Equal ones keep their order.
		 */
		for (int i=1;i<size;i++)
			for (int j=i;j>0 && relevances[j][principle] >
					relevances[j-1][principle];j--) {
				// Whole rows are swapped together with the document, so the values of every
				// principle follow their document.
				Document document = documents[j];
				documents[j] = documents[j-1];
				documents[j-1] = document;
				double[] relevance = relevances[j];
				relevances[j] = relevances[j-1];
				relevances[j-1] = relevance;
			}
	}
}
