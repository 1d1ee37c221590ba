/*
 * Parses the attribute value as a date and returns its month component as a formatted number; the
 * optional first parameter names the input format.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class month extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "()]' "
				+ "desc='Returns the month component of the date represented by the attribute value, expressed as a value between 1 and 12.'>"
				+ "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />"
				+ "<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>"
				+ "<output desc='The number representation of the month of the year.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		try {

			// A null format is handed to parseDate when no parameter is given, which the info text
			// describes as automatic detection.
			String format = null;
			if (params != null && params.length > 0)
				format = params[0];

			return Formatters.FormatterUtils.formatNumber(Formatters.FormatterUtils.parseDate(attr,
					Formatters.DateFormatter.getInstance(), format).getMonth());

		} catch (Exception e) {
			// Every parse or lookup failure is rethrown as an RSBException built from the
			// formatter name and the exception's message.
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					Formatters.FormatterUtils.exceptionMessage(e));
		}
	}

}
