/*
 * Pads the attribute value on the right with a fill character until it reaches the width given by
 * the first parameter; values already that long or longer are returned unchanged.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class ljust extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(width[, character])]' "
				+ "desc='Returns the attribute value left justified in a string of length specified by the second parameter. Padding is done using the fillchar specified by the first parameter.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='width'     desc='The total width of the output string.' required='true'/>"
				+ "<input name='character' desc='The character used for padding, if not specified this defaults to a space.' default=' ' />"
				+ "<output desc='The string left justified with the required padding.  The original string is returned if the requested width is less than length of the attribute.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");

		char fillChar = ' ';
		// An empty second parameter keeps the space, because charAt(0) would fail on it.
		if (params.length > 1 && params[1].length() > 0)
			fillChar = params[1].charAt(0);

		// With 0 as the parse fallback, a width of 0 or less never exceeds the length, so attr is
		// returned as is.
		int width = Formatters.FormatterUtils.parseInt(params[0], 0);

		if (attr.length() < width) {
			String fill = "";
			// For "ab" with width 5 and fill '*', fillLen is 3 and the result is "ab***".
			int fillLen = width - attr.length();

			for (int i = 0; i < fillLen; i++)
				fill += fillChar;

			return (attr + fill);
		}

		return attr;

	}

}
