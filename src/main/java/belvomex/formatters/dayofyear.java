/*
 * Returns the day of the year of the date in the attribute value as an integer string, with an
 * optional input format as the first argument; failures become RSBException.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class dayofyear extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("([inputformat])]' desc='Returns the day of year for the date represented by attribute value expressed as a value between 1 and 366.'>");
		info.append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />");
		info.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
		info.append("<output desc='The number representation of the day of the year.' />");
		info.append("</rsb:info>");
		
		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		
		try {
			
			String inputFormat = null;
			if (args != null && args.length > 0) { inputFormat = args[0]; }
			// parseDate is passed now as its fallback date and the optional input format, which is
			// null when args is null or empty.
			DateFormatter date = FormatterUtils.parseDate(value, DateFormatter.now(), inputFormat);
			return FormatterUtils.formatInt(date.dayOfYear());

		} catch(Exception e) {
			// Every parse or date error is rethrown with the formatter name.
			throw new RSBException(FormatterUtils.getFormatterName(this), FormatterUtils.errorMessage(e));
		}

	}

}
