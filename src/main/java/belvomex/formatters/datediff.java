/*
 * Computes the difference between the date in the attribute value and a second date, in units
 * chosen by name, and returns it as a number. The second date comes from the second argument or is
 * now, and the third argument is an optional input format for both dates.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class datediff extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("([interval][, value][, inputformat])]' desc='Returns the difference (in units specified by the first parameter) between now and the date specified by the second parameter.'>");
		info.append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />");
		info.append("<input name='interval' desc='The interval you want the result in. Specify Day, Hour, Minute, second, millisecond.' default='Minute' values='Day,Hour,Minute,Second,Millisecond'/>");
		info.append("<input name='value' desc='String representation of the date to compare with attribute value. Default is now.'/>");
		info.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
		info.append("<output desc='The difference between the two dates.'/>");
		info.append("</rsb:info>");

		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		
		try
		{
			String interval = "Minute";
			String inputFormat = null;
			DateFormatter date2 = DateFormatter.now();

			if (args != null) {
				if (args.length > 0) { interval = FormatterUtils.parseString(args[0], "Minute"); }
				// args[2] is read before args[1] is parsed, so the second date uses the same input
				// format as the attribute value.
				if (args.length > 2) { inputFormat = args[2]; }
				if (args.length > 1) { date2 = DateFormatter.parse(args[1], inputFormat); }
			}

			String intervalName = interval.toLowerCase(); 
			
			// Stays -1 for an unrecognised interval name; that value is passed unchanged to
			// difference.
			int unit = - 1;
			
			// Maps interval names case-insensitively to unit codes 0–4: day, hour, minute, second,
			// millisecond.
			if (intervalName.equals("day")) {
				unit = 0;
			} else if (intervalName.equals("hour")) {
				unit = 1;
			} else if (intervalName.equals("minute")) {
				unit = 2;
			} else if (intervalName.equals("second")) {
				unit = 3;
			} else if (intervalName.equals("millisecond")) {
				unit = 4;
			}

			DateFormatter date1 = FormatterUtils.parseDate(value, DateFormatter.now(), inputFormat);
			// The difference is taken from date1 relative to date2 and formatted with
			// formatDouble, so fractional results are kept.
			return FormatterUtils.formatDouble(date1.difference(date2, unit));

		} catch(Exception e) {
			// Parse errors and errors from difference come back as one RSBException tagged with
			// the formatter name.
			throw new RSBException(FormatterUtils.getFormatterName(this), FormatterUtils.errorMessage(e));
		}
		
	}
	
}
