/*
 * Formats the attribute value as a US-style decimal number with a configurable count of fraction
 * digits, which defaults to 2.
 */
package belvomex.formatters;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class decimal extends FormatterBase implements RSBFormatter {
	
	public String info() {
		return "<rsb:info title='[rss:attr | decimal([count])]' desc='Returns the numeric value, formatted as a decimal number.'>" +
			"<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
			"<input name='count' desc='Indicates how many places to the right of the decimal are displayed.' default='2'/>" +
			"<output desc='The original value formated as decimal.'/>" +
			"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) {
		
		int count = 2;
		if (args != null && args.length > 0) {
			// An unparseable count falls back to 2; a negative count keeps the number format's
			// default digits and skips rounding.
			count = FormatterUtils.parseInt(args[0], 2);
		}

		double number = FormatterUtils.parseDouble(value, 0.0);

		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		if (count >= 0) {
			numberFormat.setMaximumFractionDigits(count);
			numberFormat.setMinimumFractionDigits(count);
			// Rounds half-up on the decimal string before NumberFormat, whose default rounding is
			// half-even. Example: 2.125 with count 2 becomes 2.13 rather than 2.12, and then
			// prints as "2.13".
			number = new BigDecimal(Double.toString(number)).setScale(count,BigDecimal.ROUND_HALF_UP).doubleValue();
		}

		// The US locale adds comma grouping, so 1234.5 prints as "1,234.50".
		return numberFormat.format(number);
	}

}
