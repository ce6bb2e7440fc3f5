/*
 * Writes a Settings object to an XML file by building a DOM tree and sending it through an
 * identity Transformer.
 */
package ch.quadetia.soekia.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlExporter {
	public void exportSettings(Settings settings,File file) {
		/* Writes the settings as <settings name="..."> with a
		 <setting name="..."> holding a <value> for each value.
		 */
		try {
			Document document = DocumentBuilderFactory.newInstance().
					newDocumentBuilder().newDocument();
			Element root = document.createElement("settings");
			// The name of the settings becomes the root attribute, which XmlImporter reads back as
			// the name of the Settings.
			root.setAttribute("name",settings.name);
			document.appendChild(root);
			for (int i=0;i<settings.getNumberSettings();i++) {
				Setting setting = settings.getSetting(i);
				Element element = document.createElement("setting");
				element.setAttribute("name",setting.name);
				// Each value becomes an element of its own, so the order of values and any
				// duplicates survive a round trip through XmlImporter.
				for (int j=0;j<setting.values.size();j++) {
					Element value = document.createElement("value");
					value.setTextContent((String)setting.values.get(j));
					element.appendChild(value);
				}
				root.appendChild(element);
			}
			Transformer transformer = TransformerFactory.newInstance().
					newTransformer();
			// INDENT adds line breaks between elements only, so the texts of the values are
			// written unchanged.
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.transform(new DOMSource(document),new StreamResult(file));
		} catch (Exception ex) {
			// Any failure is printed and swallowed. The caller gets no sign that the file may not
			// have been written.
			ex.printStackTrace(System.err);
		}
	}
}
