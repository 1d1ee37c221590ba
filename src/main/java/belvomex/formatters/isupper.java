/*
 * Tests whether the attribute value is uppercase, returning the first parameter (default "true")
 * or the second (default "false"); info() describes the same rules as markup.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isupper extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | isupper([ifupper][, ifnotupper])]'"
				+ "desc='Returns true(or ifupper) if all cased characters in the attribute value are uppercase and there is at least one cased character, false(or ifnotupper) otherwise.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='ifupper' desc='The value returned if attribute value is upper case.' default= 'true' />"
				+ "<input name='ifnotupper' desc='The value returned if attribute value is not upper case.' default= 'false' />"
				+ "<output desc='The string true/false or ifupper/ifnotupper as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		String ifUpper = params != null && params.length > 0 ? params[0]
				: "true";
		String ifNotUpper = params != null && params.length > 1 ? params[1]
				: "false";

		// An empty attribute has no cased character, so it is never uppercase.
		if (Formatters.FormatterUtils.isEmpty(attr))
			return ifNotUpper;

		boolean cased = false;
		for (int i = 0; i < attr.length(); i++) {
			char ch = attr.charAt(i);
			// Only cased characters count, so "ABC 1" returns ifUpper and "1" returns ifNotUpper.
			if (Character.isLowerCase(ch) || Character.isTitleCase(ch))
				return ifNotUpper;
			// Any lowercase or titlecase character returns ifNotUpper at once; otherwise cased
			// records whether an uppercase character was seen, so "AB-C" ends with cased true and
			// returns ifUpper.
			cased |= Character.isUpperCase(ch);
		}

		return cased ? ifUpper : ifNotUpper;

	}

}
