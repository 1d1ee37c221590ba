/*
 * Compares the date in the attribute value with a reference date and returns
 * DateFormatter.compareTo's result as a number. The reference comes from the first argument or is
 * the current time, and an optional second argument is the input format used to parse both dates.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class compare extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();

		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("([value][, inputformat])]' desc='Returns a signed number indicating the relative values of dates represented by the attribute value and parameter value.'>");
		info.append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />");
		info.append("<input name='value' desc='String representation of the date that will be compared with the attribute value. Default is now.'/>");
		info.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
		info.append("<output desc='A signed number that will be less than 0 if date represented by attribute value is after the date represented by parameter value, 0 if they are they same, greater than 0 if  if date represented by attribute value is before the date represented by parameter value.'/>");
		info.append("</rsb:info>");

		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		try
		{
			// The reference stays at now when args is null, has no entries, or has an empty first
			// entry.
			DateFormatter dateRef = DateFormatter.now();
			String inputFormat = null;

			if (args != null) {
				// The input format is read before args[0] is parsed, so the reference and the
				// attribute value share one format.
				if (args.length > 1) { inputFormat = args[1]; }
				if (args.length > 0 && !FormatterUtils.isEmpty(args[0])) {
					dateRef = DateFormatter.parse(args[0], inputFormat);
				}
			}
			
			// parse the input
			DateFormatter date = FormatterUtils.parseDate(value, DateFormatter.now(), inputFormat);
			// The attribute value is parsed with now passed as parseDate's fallback argument, and
			// the integer comparison result goes through formatDouble.
			return FormatterUtils.formatDouble(date.compareTo(dateRef));

		} catch (Exception e) {
			// Any failure, including a date parse error, is rethrown as an RSBException tagged
			// with the formatter name.
			throw new RSBException(FormatterUtils.getFormatterName(this), FormatterUtils.errorMessage(e));
		}
	}
}
