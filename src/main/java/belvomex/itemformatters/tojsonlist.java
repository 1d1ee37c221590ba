/*
 * Turns an item into a JSON array of strings, one string per attribute; an attribute with several
 * values is joined by single spaces inside one string. Without arguments, every attribute whose
 * name does not start with an underscore is used, in sorted name order. With a space-separated
 * name list, only those names are used, in the given order. GetJSONValue and JSONEscape are static
 * and need no instance.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class tojsonlist implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | tojsonlist ]' desc='Converts an item into a JSON array.'><ns prefix=Miscellaneous    name=http://www.formatlib.example/formatters/misc /><input name='attrlist' desc='Space separated list of attributes that should be included in the JSON list.' def='All attributes in the item'/><output desc='The JSON array.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "[";
		String[] alist = item.listAttrs("*");
		String[] klist = null;
		alist = FormatterUtils.sortNames(alist);
		if (args != null && args.length > 0)
			klist = FormatterUtils.split(args[0], true, " ");
		if (klist == null) {
			for (int i = 0; i < alist.length; i++) {
				String key = alist[i];
				if (key.startsWith("_"))
					continue;
				// every value adds at least a pair of quotes, so only the first one sees the bare "["
				if (!ret.equals("["))
					ret += ",";
				ret += GetJSONValue(item, key, true);
			}
		} else {
			// Listed names are taken as given, with no underscore filtering. A name with no values
			// yields an empty quoted string in its slot.
			for (int i = 0; i < klist.length; i++) {
				if (i != 0)
					ret += ",";
				String key = klist[i];
				ret += GetJSONValue(item, key, true);
			}
		}
		ret += ']';
		return ret;
	}

	/**
	 * Escapes the quote, the backslash, the slash and the newline, carriage return, tab, backspace
	 * and form feed characters to their JSON short forms, so a"b becomes a\"b.
	 */
	public static String JSONEscape(String value) {
		String val = "";
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (ch == '"')
				val += "\\\"";
			else if (ch == '\n')
				val += "\\n";
			else if (ch == '\r')
				val += "\\r";
			else if (ch == '\t')
				val += "\\t";
			else if (ch == '\b')
				val += "\\b";
			else if (ch == '\f')
				val += "\\f";
			else if (ch == '/')
				val += "\\/";
			else if (ch == '\\')
				val += "\\\\";
			else
				val += ch;
		}
		return val;
	}

	/**
	 * Values are joined by spaces, so values x and y give "x y". With quotes false, the same text
	 * is returned without the surrounding quotes.
	 */
	public static String GetJSONValue(RSBItem item, String key, boolean quotes) {
		String ret = "";
		int count = item.getAttrCount(key);
		if (quotes)
			ret += "\"";
		for (int j = 0; j < count; j++) {
			if (j != 0)
				ret += " ";
			String value = item.getAttr(key, j);
			ret += JSONEscape(value);
		}
		if (quotes)
			ret += "\"";
		return ret;
	}
}
