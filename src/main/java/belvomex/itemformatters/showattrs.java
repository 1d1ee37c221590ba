/*
 * Dumps every attribute of an item, sorted by name, either as a two-column HTML table or as plain
 * "key = value" lines. The first argument chooses the mode: "text" in any letter case gives plain
 * text, and anything else or no argument gives HTML.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class showattrs implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | | showattrs()]' descr='Renders all attributes as text or html.'><ns prefix=String         name=http://www.formatlib.example/formatters/string /><input name='format' desc='The attributes in the item can be rendered as HTML or plain text.' default='html'/><output desc='All attributes accessible in the item.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "";
		boolean text = false;
		if (args != null && args.length > 0 && args[0] != null) {
			if (args[0].toLowerCase().equals("text")) {
				text = true;
			}
		}

		String[] alist = item.listAttrs("*");
		alist = FormatterUtils.sortNames(alist);
		if (!text) {
			ret += "<table>";
		}
		for (int i = 0; i < alist.length; i++) {
			String key = alist[i];
			String value = "";
			int count = item.getAttrCount(key);
			// A multi-valued attribute becomes a nested one-column table in HTML. In text mode it
			// becomes a comma list where every value, the last included, is followed by a comma,
			// so x and y give "x,y,".
			if (count > 1) {
				if (!text) {
					value = "<table>";
					for (int j = 0; j < count; j++) {
						String attr = item.getAttr(key, j);
						value += "<tr><td>" + FormatterUtils.htmlEncode(attr) + "</td></tr>";
					}
					value += "</table>";
				} else {
					for (int j = 0; j < count; j++) {
						String attr = item.getAttr(key, j);
						value += attr + ",";
					}
				}
			} else {
				if (!text) {
					value = FormatterUtils.htmlEncode(item.getAttr(key));
				} else {
					value = item.getAttr(key);
				}
			}
			if (!text) {
				ret += "<tr><td>" + FormatterUtils.htmlEncode(key) + "</td><td>" + value + "</td></tr>";
			} else {
				// Each text line starts with a newline, so non-empty output begins with a line
				// break and ends without one.
				ret += "\n" + key + " = " + value;
			}
		}
		if (!text) {
			ret += "</table>";
		}
		return ret;
	}
}
