/*
 * Returns the first parameter (default "true") when every character of the attribute value is a
 * digit and the second (default "false") otherwise, with info() describing this as markup.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isnumeric extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "([ifnum][, ifnotnum])]' "
				+ "desc='Returns true(or ifnum) if all characters in the attribute value are digits and there is at least one character, false(or ifnotnum) otherwise.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='ifnum' desc='The value returned if attribute value is numeric.' default= 'true' />"
				+ "<input name='ifnotnum' desc='The value returned if attribute value is not numeric.' default= 'false' />"
				+ "<output desc='The string true/false or ifnum/ifnotnum as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		String ifNumeric = params != null && params.length > 0 ? params[0]
				: "true";
		String ifNotNumeric = params != null && params.length > 1 ? params[1]
				: "false";

		// Without this check an empty string would pass the loop and count as numeric.
		if (Formatters.FormatterUtils.isEmpty(attr))
			return ifNotNumeric;

		for (int i = 0; i < attr.length(); i++) {
			char ch = attr.charAt(i);
			// Character.isDigit accepts Unicode digits of any script but rejects signs and decimal
			// points, so "-1" and "1.5" return ifNotNumeric.
			if (!Character.isDigit(ch))
				return ifNotNumeric;
		}

		return ifNumeric;

	}

}
