/*
 * One named setting with its values in order; the value given to the constructor is always the
 * first.
 */
package ch.quadetia.soekia.xml;

import java.util.Vector;

public class Setting {
	public String name;
	public Vector values = new Vector();

	public Setting(String name,String value) {
		this.name = name;
		values.add(value);
	}
}
