/*
 * Lists an item's attributes as "name: value" lines in sorted name order, one newline-terminated
 * line per value, skipping names that start with an underscore.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class tostring implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | tostring()]' desc='Converts an rsb item into a string with newlines.'><ns prefix=String         name=http://www.formatlib.example/formatters/string /><output desc='Attributes of an rsb item formatted as a string with newlines.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "";
		String[] alist = item.listAttrs("*");
		alist = FormatterUtils.sortNames(alist);
		for (int i = 0; i < alist.length; i++) {
			String key = alist[i];
			if (key.startsWith("_"))
				continue;
			int count = item.getAttrCount(key);
			for (int j = 0; j < count; j++) {
				String value = item.getAttr(key, j);
				// Only the value is HTML-encoded; the name is written as is.
				ret += key + ": " + FormatterUtils.htmlEncode(value) + "\n";
			}
		}
		return ret;
	}
}
