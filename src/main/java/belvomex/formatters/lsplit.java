/*
 * Splits the attribute value on the delimiter in the first parameter and returns the token at the
 * index in the second, counted from 1 on the left or from -1 on the right.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class lsplit extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(delimiter, index)]' "
				+ "desc='Splits the string represented by the attribute value, using the first parameter as a delimiter, into tokens, and returns the token at the index specified by the second parameter, counting from the left.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='delimiter' desc='The string used as a separator for splitting the string into tokens.' required='true' />"
				+ "<input name='index' desc='The index of the token requested, where the first token is at index 1.' required='true' />"
				+ "<output desc='The requested token.'/>" + "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 2)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this), "Not enough arguments.");

		int idx = Formatters.FormatterUtils.parseInt(params[1], 1);
		// An index of 0 or an empty attribute yields an empty string without splitting.
		if (idx == 0 || Formatters.FormatterUtils.isEmpty(attr))
			return "";

		// An empty delimiter is replaced by a single space.
		String[] parts = Formatters.FormatterUtils.split(attr, false, Formatters.FormatterUtils.isEmpty(params[0]) ? " " : params[0]);
		int len = parts.length;
		// For "a,b,c" with delimiter ",", index 2 becomes array slot 1 ("b"), index -1 becomes 3 +
		// -1 = 2 ("c"), and index 4 or -4 is out of range and returns an empty string.
		if (idx >= 1 && idx <= len)
			idx--;
		else if (idx < 0 && (len + idx >= 0))
			idx = len + idx;
		else
			return "";

		return parts[idx];
	}

}
