/*
 * Formatter that returns the size in bytes of the file named by the attribute value as decimal
 * text, or empty text for an empty path.
 */
package belvomex.formatters;

import java.io.File;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfilesize
  extends FormatterBase
  implements RSBFormatter {

	public String info() {
		String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the file size from the path represented by attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The size of the file.'/>" + "</rsb:info>";

		return text;
	}

	@Override
	public String format(String strInput, String[] parameters) {
		if (FormatterUtils.isEmpty(strInput)) return "";
		File f = new File(strInput);
		// File.length gives 0 for a missing file, so such a path prints "0" rather than failing.
		return "" + f.length();
	}
}
