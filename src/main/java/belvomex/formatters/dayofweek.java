/*
 * Returns the English weekday name for the date in the attribute value, with an optional input
 * format as the first argument; any failure is rethrown as RSBException.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class dayofweek extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("([inputformat])]' desc='Returns the day of week for the date represented by attribute value.'>");
		info.append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />");
		info.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
		info.append("<output desc='The day of the week.' />");
		info.append("</rsb:info>");
		
		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		
		String inputFormat = null;
		
		try {
			if (args != null && args.length > 0) { inputFormat = args[0]; }
			DateFormatter date = FormatterUtils.parseDate(value, DateFormatter.now(), inputFormat);
			
			// convert for the right day
			int day = date.dayOfWeek() - 1;
			// After the subtraction, raw 1 maps to Monday and raw 7 to Sunday; a raw 0 gives -1,
			// which is also sent to Sunday.
			if (day < 0) day = 6;
			
			switch(day){
			case 0: return "Monday";
			case 1: return "Tuesday";
			case 2: return "Wednesday";
			case 3: return "Thursday";
			case 4: return "Friday";
			case 5: return "Saturday";
			case 6: return "Sunday";
			}
		
			// Reached only for raw values above 7; the catch below wraps this exception again with
			// the formatter name.
			throw new RSBException(FormatterUtils.getFormatterName(this), "Unknown day of week.");
			
		} catch(Exception e) {
			throw new RSBException(FormatterUtils.getFormatterName(this), FormatterUtils.errorMessage(e));
		}

	}
	
}
