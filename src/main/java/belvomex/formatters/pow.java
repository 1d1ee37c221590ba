/*
 * Raises the attribute value, read as a double, to the power in the first parameter and returns
 * the formatted result.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class pow extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "([value])]' "
				+ "desc='Returns the numeric attribute value raised to the power specified by the parameter value.'>"
				+ "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />"
				+ "<input name='value' desc='Power to raise the attribute value to.' default='2' />"
				+ "<output desc='Result of raising the attribute value to the specified power.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {

		// The exponent is 2 when no parameter is given, so "3" gives 9, and fractional exponents
		// work, so "9" with "0.5" gives 3.
		double y = 2.0;
		if (params != null && params.length > 0)
			y = Formatters.FormatterUtils.parseDouble(params[0], 2.0);

		return Formatters.FormatterUtils.formatNumber(Math.pow(Formatters.FormatterUtils.parseDouble(attr, 0.0), y));
	}

}
