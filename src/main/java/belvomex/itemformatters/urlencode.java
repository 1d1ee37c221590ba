/*
 * Builds a query string from an item, with one name=value pair per attribute value in sorted name
 * order, skipping names that start with an underscore. For example, a={1,2} and b={x} give
 * a=1&a=2&b=x.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class urlencode implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | urlencode()]' desc='Converts an rsb item into a query string.'><ns prefix=HTML             name=http://www.formatlib.example/formatters/html /><output desc='The resulting query string.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "";
		String[] alist = item.listAttrs("*");
		alist = FormatterUtils.sortNames(alist);
		boolean first = true;
		for (int i = 0; i < alist.length; i++) {
			String key = alist[i];
			if (key.startsWith("_"))
				continue;
			int count = item.getAttrCount(key);
			for (int j = 0; j < count; j++) {
				String value = item.getAttr(key, j);
				// The first flag puts & only between pairs, never before the first.
				if (!first)
					ret += "&";
				else
					first = false;
				ret += key + "=" + FormatterUtils.urlEncode(FormatterUtils.valueOrDefault(value, ""));
			}
		}
		return ret;
	}
}
