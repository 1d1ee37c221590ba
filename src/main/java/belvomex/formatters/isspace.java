/*
 * Returns the first parameter (default "true") when the attribute value consists only of
 * whitespace and the second (default "false") otherwise; info() describes the same contract as
 * markup.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isspace extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | isspace([ifspace][, ifnotspace])]' "
				+ "desc='Return true(or ifspace) if there are only whitespace characters in the attribute value and there is at least one character, false(or ifnotspace) otherwise.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='ifspace' desc='The value returned if attribute value is space.' default= 'true' />"
				+ "<input name='ifnotspace' desc='The value returned if attribute value is not space.' default= 'false' />"
				+ "<output desc='The string true/false or ifspace/ifnotspace as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		String ifSpace = params != null && params.length > 0 ? params[0]
				: "true";
		String ifNotSpace = params != null && params.length > 1 ? params[1]
				: "false";

		// Empty input is treated as not space, since the loop alone would accept it.
		if (Formatters.FormatterUtils.isEmpty(attr))
			return ifNotSpace;

		for (int i = 0; i < attr.length(); i++) {
			char ch = attr.charAt(i);
			// Character.isWhitespace excludes non-breaking spaces, so a value made only of U+00A0
			// returns ifNotSpace.
			if (!Character.isWhitespace(ch))
				return ifNotSpace;
		}

		return ifSpace;

	}

}
