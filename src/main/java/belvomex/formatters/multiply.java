/*
 * Multiplies the attribute value, read as a double, by the first parameter and returns the product
 * as a formatted number.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class multiply extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "([value])]' "
				+ "desc='Returns the result of multiplying the numeric attribute value with the specified value of the parameter.'>"
				+ "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />"
				+ "<input name='value' desc='The numeric value to multiply the numeric attribute value by. Default is 2.' default='2'/>"
				+ "<output desc='The results of multiplying the numeric attribute value with the specified parameter value.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		double x = Formatters.FormatterUtils.parseDouble(attr, 0.0);

		// The factor is 2 when no parameter is given and 2.0 is also the parse fallback, so "3"
		// alone gives 6.
		double y = 2;
		if (params != null && params.length > 0)
			y = Formatters.FormatterUtils.parseDouble(params[0], 2.0);

		return Formatters.FormatterUtils.formatNumber(x * y);
	}

}
