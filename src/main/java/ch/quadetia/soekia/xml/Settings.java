/*
 * A named, ordered list of Setting objects. XmlExporter writes them in index order, and
 * XmlImporter adds them back in document order.
 */
package ch.quadetia.soekia.xml;

import java.util.Vector;

public class Settings {
	public String name;
	protected Vector settings = new Vector();

	public Settings(String name) {
		this.name = name;
	}

	public void addSetting(Setting setting) {
		settings.add(setting);
	}

	public int getNumberSettings() {
		return settings.size();
	}

	public Setting getSetting(int index) {
		return (Setting)settings.get(index);
	}
}
