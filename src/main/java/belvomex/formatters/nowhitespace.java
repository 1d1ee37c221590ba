/*
 * Strips every run of whitespace from the attribute value.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class nowhitespace extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | nowhitespace() ]' "
				+ "desc='Removes the whitespace from the string represented by the atttribute value.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<output desc='The string without the space.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		// \s matches space, tab, newline, carriage return, form feed and vertical tab, so "a b\tc"
		// becomes "abc".
		return attr.replaceAll("\\s+", "");
	}

}
