/*
 * Counts the non-overlapping occurrences of the first argument in the attribute value and returns
 * the count as a formatted integer.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class count extends FormatterBase implements RSBFormatter {
	
	public String info() {
		return "<rsb:info title='[rss:attr | count(substring)]' desc='Returns the number of occurrences of a substring specified by the first parameter, in the attribute value.'>" +
			"<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
			"<input name='substring' desc='The substring to search for in the attribute value.' required='true' />" +
			"<output desc='The number of occurrence of the substring.'/>" +
			"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) {
		
		if (args.length < 1) { throw new RSBException(FormatterUtils.getFormatterName(this), "Formatter accepts single valued parameter."); }
		
		String substring = args[0];
		int count = 0;
		int index = -1;
		int from = 0;

		// Resuming after the whole match keeps counts non-overlapping, so "aaaa" with "aa" gives
		// 2. The empty check makes an empty substring give 0, since indexOf("") would otherwise
		// match at every position and never stop.
		while (!FormatterUtils.isEmpty(substring) && (index = value.indexOf(substring, from)) != -1) {
			from = index + substring.length();
			count++;
		}

		return FormatterUtils.formatInt(count);
	}
	
}
