/*
 * Centers the attribute value in a field whose width is the first argument, padding both sides
 * with the second argument's first character or a space.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class center extends FormatterBase implements RSBFormatter {
	
	public String info() {
		return "<rsb:info title='[rss:attr | center(width[, character])]' " +
					"desc='Returns the attribute value centered in a string of width specified by the first parameter. Padding is done " +
					"using the fillchar specified by the second parameter (default is a space).'>" +
					"<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
					"<input name='width'     desc='The total width of the output string.' required='true'/>" +
					"<input name='character' desc='The character used for padding, if not specified this defaults to a space.' default=' ' />" +
					"<output desc='The centered string.'/>" +
				"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) {
		
		char fill = ' ';
		// A width argument is required; an empty second argument keeps the space as the fill.
		if (args.length < 1) { throw new RSBException(FormatterUtils.getFormatterName(this), "Formatter accepts single valued parameter."); }
		if (args.length > 1 && args[1].length() > 0) { fill = args[1].charAt(0); }

		// An unparseable width falls back to 0, which leaves the value unchanged.
		long width = FormatterUtils.parseInt(args[0], 0);

		// Values already at least as long as the width are returned as is and are never truncated.
		if (value.length() < width) {
			
			String padded = "";
			long padding = width - value.length();
			for (int i = 0; i < padding / 2; i++) { padded = padded + fill; }
			
			// With odd padding, the extra fill character goes on the left. Example: "ab" at width
			// 7 has padding 5, giving 3 characters on the left and 2 on the right.
			boolean oddPad   = padding % 2 != 0;
			String  oddchar  = oddPad ? ""+fill : "";
			
			value = padded + oddchar + value + padded;
		}

		return value;
	}
	
}
