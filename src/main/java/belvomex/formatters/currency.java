/*
 * Formats the attribute value as US currency with a configurable number of fraction digits, which
 * defaults to 2.
 */
package belvomex.formatters;

import java.text.NumberFormat;
import java.util.Locale;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class currency extends FormatterBase implements RSBFormatter {
	
	public String info() {
		return new StringBuilder()
			.append("<rsb:info title='[rss:attr | currency([count])]' desc='Returns the numeric value formatted as currency.'>")
			.append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />")
			.append("<input name='count' desc='Indicates how many places to the right of the decimal are displayed.' default='2'/>")
			.append("<output desc='The original value, formatted as currency.'/>")
			.append("</rsb:info>")
		.toString();
	}

	@Override
	public String format(String value, String[] args) {
		
		int count = 2;
		if (args != null && args.length > 0) {
			// An unparseable count falls back to 2.
			count = FormatterUtils.parseInt(args[0], 2);
		}

		double number = FormatterUtils.parseDouble(value, 0.0);

		// The US locale is fixed, so output uses "$" and comma grouping whatever the system
		// locale. Example: 1234.5 with count 2 gives "$1,234.50".
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
		// A negative count leaves the currency format's default fraction digits in place.
		if (count >= 0) {
			numberFormat.setMaximumFractionDigits(count);
			numberFormat.setMinimumFractionDigits(count);
		}

		return numberFormat.format(number);
	}

}
