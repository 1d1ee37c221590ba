/*
 * Tests whether the attribute value is lowercase, returning the first parameter (default "true")
 * or the second (default "false"); info() describes the same rules as markup.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class islower extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | islower([iflower][, ifnotlower])]'"
				+ "desc='Returns true(or iflower) if all cased characters in the attribute value are lowercase and there is at least one cased character, false(or ifnotlower) otherwise.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='iflower' desc='The value returned if attribute value is lower case.' default= 'true' />"
				+ "<input name='ifnotlower' desc='The value returned if attribute value is not lower case.' default= 'false' />"
				+ "<output desc='The string true/false or iflower/ifnotlower as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		String ifLower = params != null && params.length > 0 ? params[0]
				: "true";
		String ifNotLower = params != null && params.length > 1 ? params[1]
				: "false";

		// An empty attribute has no cased character, so it is never lowercase.
		if (Formatters.FormatterUtils.isEmpty(attr))
			return ifNotLower;

		boolean cased = false;
		for (int i = 0; i < attr.length(); i++) {
			char ch = attr.charAt(i);
			// Only cased characters count, so "abc 1" returns ifLower and "1" returns ifNotLower.
			if (Character.isUpperCase(ch) || Character.isTitleCase(ch))
				return ifNotLower;
			// Any uppercase or titlecase character ends the scan at once; otherwise cased records
			// whether at least one lowercase character was seen, so "ab-c" ends with cased true
			// and returns ifLower.
			cased |= Character.isLowerCase(ch);
		}

		return cased ? ifLower : ifNotLower;

	}

}
