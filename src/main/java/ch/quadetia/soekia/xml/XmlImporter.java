/*
 * Rebuilds a Settings object from the XML that XmlExporter writes, reading the name attributes and
 * the value texts through DOM.
 */
package ch.quadetia.soekia.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlImporter {
	public Settings importSettings(File file) {
		/* Reads the settings that XmlExporter wrote. Returns
		 null, if the file cannot be read.
		 */
		try {
			Element root = DocumentBuilderFactory.newInstance().
					newDocumentBuilder().parse(file).getDocumentElement();
			Settings settings = new Settings(root.getAttribute("name"));
			// getElementsByTagName searches all descendants in document order.
			NodeList list = root.getElementsByTagName("setting");
			for (int i=0;i<list.getLength();i++) {
				Element element = (Element)list.item(i);
				NodeList values = element.getElementsByTagName("value");
				// The first value goes to the constructor and the rest are appended. A setting
				// with no value makes item(0) null, and the exception that follows makes the whole
				// import return null. A missing name attribute reads as an empty string.
				Setting setting = new Setting(element.getAttribute("name"),
						values.item(0).getTextContent());
				for (int j=1;j<values.getLength();j++)
					setting.values.add(values.item(j).getTextContent());
				settings.addSetting(setting);
			}
			return settings;
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			return null;
		}
	}
}
