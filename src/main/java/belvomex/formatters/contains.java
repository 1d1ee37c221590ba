/*
 * Tests whether the attribute value contains the first argument and returns either a found string
 * or a not-found string. These default to "true" and "false" and can be overridden by the second
 * and third arguments.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class contains extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("(value[, ifcontains][, ifnotcontains])]' desc='Returns true(or ifcontains) if the attribute value contains the parameter value, false(or ifnotcontains) otherwise.'>");
		info.append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />");
		info.append("<input name='value' desc='The string to find from the attribute value.' required='true' />");
		info.append("<input name='ifcontains'    desc='Value returned if the attribute value contains the parameter value.' default='true'  />");
		info.append("<input name='ifnotcontains' desc='Value returned if the attribute value does not contains the parameter value.' default='false' />");
		info.append("<output desc='The string true/false or ifcontains/ifnotcontains as described.'/>");
		info.append("</rsb:info>");
		
		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		String contain = "true";
		String notcontain = "false";
		
		// At least the search string must be given; each extra argument overrides one result
		// string in order.
		if (args.length < 1) { throw new RSBException(FormatterUtils.getFormatterName(this), "Formatter accepts single valued parameter at least."); }
		if (args.length > 1) { contain = args[1]; }
		if (args.length > 2) { notcontain = args[2]; }
		
		// The match is case-sensitive, and an empty search string always matches because
		// indexOf("") is 0. Example: "hello" with ["ell", "yes"] gives "yes", and with ["x"] gives
		// "false".
		return (value.indexOf(args[0]) >= 0) ? contain : notcontain;
	}
	
}
