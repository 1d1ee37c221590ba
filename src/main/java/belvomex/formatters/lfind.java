/*
 * Finds the first position of the substring given as the first parameter within the attribute
 * value, optionally starting from an index in the second parameter, and returns it as a formatted
 * number, -1 when absent.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class lfind extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(substring[, startindex]) ]' "
				+ "desc='Returns the lowest index at which the substring is found in the attribute value.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='substring' desc='The string to search for in the original value.' required='true' />"
				+ "<input name='startindex' desc='The index at which to start the search.' default='0' />"
				+ "<output desc='The index at which the substring is found.  If the substring is not found, -1 is returned.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");

		int start = 0;
		if (params.length > 1)
			start = Formatters.FormatterUtils.parseInt(params[1], 0);

		// The start is clamped into 0..length-1: for "abc" a start of 9 becomes 2, a negative
		// start becomes 0, and for an empty attribute min gives -1, which max lifts back to 0.
		start = Math.min(start, attr.length() - 1);
		start = Math.max(start, 0);

		return Formatters.FormatterUtils.formatNumber(attr.indexOf(params[0], start));
	}

}
