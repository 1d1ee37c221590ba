/*
 * Formatter that returns the directory part of the path in the attribute value. It uses
 * FormatterUtils.parentPath and falls back to plain string slicing if that throws.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getdirname
  extends FormatterBase
  implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the directory name from the path represented by attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The directory name.'/>" + "</rsb:info>";
	}

	@Override
	public String format(String strInput, String[] parameters) {
		if (FormatterUtils.isEmpty(strInput)) return "";
		try {
			return FormatterUtils.parentPath(strInput);
		}
		catch (Exception ex) {
			// The fallback cuts at the last slash or backslash, so "a/b\c.txt" gives "a/b". A path
			// with neither separator is returned whole, except "." or "..", which become empty.
			int li = Math.max(strInput.lastIndexOf("\\"), strInput.lastIndexOf("/"));
			String dirName = strInput;
			if (li >= 0) dirName = strInput.substring(0, li);
			if ((dirName.equals("..")) || (dirName.equals("."))) dirName = "";
			return dirName;
		}
	}
}
