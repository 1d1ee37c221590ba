/*
 * Compares the attribute value with the first parameter using case-sensitive String.equals and
 * returns the second parameter (default "true") when they differ or the third (default "false")
 * when they match.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class notequals extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | notequals(value[, equals][, notequals])]' "
				+ "desc='Compares the attribute value with the first parameter value returns true (or equals) if they are not equal and false (or notequals) if they are.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='value' desc='The string to compare with the attribute value.' required='true' />"
				+ "<input name='equals' desc='The value returned if attribute value does not equal the value represented by the first parameter.' default= 'true' />"
				+ "<input name='notequals'    desc='The value returned if attribute value equals the value represented by the first parameter.' default= 'false' />"
				+ "<output desc='The string true/false or equals/notequals as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");
		
		// ifNot holds the result for unequal values and ifEqu the one for equal values, so "a"
		// compared with "b" returns ifNot, "true" by default.
		String ifNot = params != null && params.length > 1 ? params[1]
				: "true";
		String ifEqu = params != null && params.length > 2 ? params[2]
				: "false";

		// attr must be non-null here, since equals is called on it.
		return attr.equals(params[0]) ? ifEqu : ifNot;
	}

}
