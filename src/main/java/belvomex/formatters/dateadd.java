/*
 * Adds a number of intervals to the date in the attribute value and returns the shifted date
 * formatted as text. The arguments are the interval name, the count, the output format and the
 * input format; every failure is rethrown as an RSBException.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class dateadd extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("([interval][, value][, outputformat][, inputformat])]' desc='Returns the month component of the date represented by the attribute value, expressed as a value between 1 and 12.'>");
		info.append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />");
		info.append("<input name='interval' desc='The interval you want to add.  Specify Year, Month, Day, Hour, Minute, second, millisecond.' default='Minute' values='Year,Month,Day,Hour,Minute,Second,Millisecond'/>");
		info.append("<input name='value' desc='The number of intervals you want to add. Can either be positive for dates in the future, or negative for dates in the past.' default='1'/>");
		info.append("<input name='outputformat' desc='The output format specifier. Valid specifiers include d(short date pattern), D(long date pattern), f(long date/short time pattern), ");
		info.append("F(long date/time pattern), g(general short date/time pattern), G(general short date/long time pattern), r or R(RFC1123 pattern), s(sortable date/time pattern),");
		info.append(" t(short time pattern), T(long time pattern), file(windows file time), 'MM/dd/yy', etc.' />");
		info.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
		info.append("<output desc='String representation of the modified date and time.'/>");
		info.append("</rsb:info>");
		
		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		
		try
		{
			// Defaults apply when args is null or short: add 1 minute.
			String interval = "Minute";
			int val = 1;
			String outputFormat = null;
			String inputFormat = null;

			if (args != null) {
				// parseString's fallback keeps "Minute" for an unusable first argument.
				if (args.length > 0) { interval = FormatterUtils.parseString(args[0], "Minute"); }
				// An unparseable count falls back to 1; a negative count moves the date into the
				// past.
				if (args.length > 1) { val = FormatterUtils.parseInt(args[1], 1); }
				if (args.length > 2) { outputFormat = args[2]; }
				if (args.length > 3) { inputFormat = args[3]; }
				// With no output format, the result is written in the input format, so it comes
				// back in the form it was read; both may still be null.
				if (FormatterUtils.isEmpty(outputFormat)) { outputFormat = inputFormat; }
			}
			
			DateFormatter date = FormatterUtils.parseDate(value, DateFormatter.now(), inputFormat);

			// Interval names match case-insensitively, so "DAY" and "day" behave alike.
			String intervalName = interval.toLowerCase(); 
			if (intervalName.equals("year")) {
				date.addYears(val);
			} else if (intervalName.equals("month"))  {
				date.addMonths(val);
			} else if (intervalName.equals("day"))  {
				date.addDays(val);
			} else if (intervalName.equals("hour"))  {
				date.addHours(val);
			} else if (intervalName.equals("minute"))  {
				date.addMinutes(val);
			} else if (intervalName.equals("second"))  {
				date.addSeconds(val);
			} else if (intervalName.equals("millisecond")) {
				date.addMilliseconds(val);
			} else {
				// An unknown interval throws here, and the catch below wraps it again with the
				// formatter name.
				throw new RSBException(FormatterUtils.getFormatterName(this), "Wrong interval specified.");
			}

			// The date was modified in place by the add call, so formatting it gives the shifted
			// value. Example: interval "day" with -3 gives the date three days earlier.
			return date.format(outputFormat);

		} catch(Exception e) {
			throw new RSBException(FormatterUtils.getFormatterName(this), FormatterUtils.errorMessage(e));
		}

	}

}
