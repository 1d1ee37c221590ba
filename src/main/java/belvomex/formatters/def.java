/*
 * Returns a fallback when the attribute value is null and otherwise returns either the value
 * itself or a replacement. The first argument is the fallback, defaulting to "", and the second is
 * the replacement.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class def extends BaseFormatter implements RSBFormatter {
	
	public String info() {
		return "<rsb:info title='[rss:attr | def([notexists][, exists])]' desc='Checks for the existence of an attribute, and returns the specified parameter value if it does not.'>" +
			"<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
			"<input name='notexists'    desc='The value to return if the attribute value does not exist.' default=''/>" +
			"<input name='exists' desc='The value to return if the original attribute exists. If not specified, the original value of the attribute is returned.'/>" +
			"<output desc='The first parameter if the attribute does not exist, the second parameter if it does.'/>" +
		"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) {
		
		// The replacement is chosen before the null check; without a second argument, an existing
		// value is returned unchanged.
		String exists = args.length < 2 ? value : args[1];
		
		if (value == null) {
			// Only null counts as missing, so an empty string is treated as existing.
			return args.length < 1 ? "" : args[0];
		}
		
		return exists;
	}
	
}
