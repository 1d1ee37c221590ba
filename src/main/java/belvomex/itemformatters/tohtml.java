/*
 * Renders an item as an HTML table of name and value rows in sorted name order. A heading row
 * spans both columns when the first argument is a non-empty title.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class tohtml implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | tohtml([title])]' desc='Converts an rsb item into an html table.'><ns prefix=HTML             name=http://www.formatlib.example/formatters/html /><input name=title desc='If specified it is used as the title of the table.' default=''/><output desc='Attributes of an item formatted as an html table.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "";
		ret += "<table>";

		if (args != null && args.length > 0) {
			String title = args[0];
			if (title != null && !title.equals("")) {
				ret += "<tr><th colspan=\"2\">" + title + "</th></tr>";
			}
		}

		String[] alist = item.listAttrs("*");
		alist = FormatterUtils.sortNames(alist);
		for (int i = 0; i < alist.length; i++) {
			String key = alist[i];
			// Names starting with an underscore are hidden. A name with several values gets one
			// row per value, with the name repeated on each row.
			if (key.startsWith("_"))
				continue;
			int count = item.getAttrCount(key);
			for (int j = 0; j < count; j++) {
				String value = item.getAttr(key, j);
				ret += "<tr><td>" + FormatterUtils.htmlEncode(key) + "</td><td>" + FormatterUtils.htmlEncode(value) + "</td></tr>";
			}
		}
		ret += "</table>";
		return ret;
	}
}
