/*
 * Formats the attribute value, read as a double, as a US-locale percentage with the number of
 * fraction digits given by the first parameter, 2 by default.
 */
package belvomex.formatters;

import java.text.NumberFormat;
import java.util.Locale;

import belvomex.RSBFormatter;

public class percentage extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | percentage([count])]' "
				+ "desc='Returns the numeric value, formatted as percentage.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='count' desc='Indicates how many places to the right of the decimal are displayed.' default='2'/>"
				+ "<output desc='The original value formated as percentage'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		int desiredDigits = 2;
		if (params != null && params.length > 0)
			desiredDigits = Formatters.FormatterUtils.parseInt(params[0], 2);

		double value = Formatters.FormatterUtils.parseDouble(attr, 0.0);

		NumberFormat formatter = NumberFormat.getPercentInstance(Locale.US);
		// Percent formatting multiplies by 100, so 0.1234 with 2 digits gives "12.34%"; a negative
		// count leaves the formatter's default of no fraction digits.
		if (desiredDigits >= 0) {
			formatter.setMaximumFractionDigits(desiredDigits);
			formatter.setMinimumFractionDigits(desiredDigits);
		}

		return formatter.format(value);
	}
}
