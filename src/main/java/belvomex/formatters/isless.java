/*
 * Compares the attribute value, read as a number, with the first parameter and returns one of two
 * caller-chosen strings, "true" and "false" unless overridden. info() supplies the descriptive
 * markup and format() does the comparison.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isless extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(value[, ifless][, ifnotless])]' "
				+ "desc='Returns true(or ifless) if the attribute value is less than the parameter value, false(or ifnotless) otherwise.'>"
				+ "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />"
				+ "<input name='value' desc='The numeric value to compare with the attribute value.' required='true' />"
				+ "<input name='ifless'    desc='Value returned if the attribute value is less than the parameter value.' default='true'  />"
				+ "<input name='ifnotless' desc='Value returned if the attribute value is not less than the parameter value.' default='false' />"
				+ "<output desc='The string true/false or ifless/ifnotless as described.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");
		
		// Both sides are parsed with 0.0 as the fallback, so for attr "3" and params {"5"} the
		// comparison 3 < 5 holds and "true" comes back.
		double x = Formatters.FormatterUtils.parseDouble(attr, 0.0);
		double y = Formatters.FormatterUtils.parseDouble(params[0], 0.0);
		String ifless = params != null && params.length > 1 ? params[1]
				: "true";
		String ifnot = params != null && params.length > 2 ? params[2]
				: "false";
		
		// The comparison is strict: equal values return the ifnotless string.
		return x < y ? ifless : ifnot;
	}

}
