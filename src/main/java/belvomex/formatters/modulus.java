/*
 * Returns the remainder of the attribute value divided by the first parameter, both read as
 * doubles, with the result formatted as a number.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class modulus extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(value)]' "
				+ "desc='Returns the modulus of the numeric attribute value divided by the specified parameter value.'>"
				+ "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />"
				+ "<input name='value' desc='The number to divide the attribute value by.' required='true' />"
				+ "<output desc='The modulus of the attribute value divided by the specified parameter.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");

		// The divisor is parsed with 1.0 as its fallback; Java's % on doubles keeps the sign of
		// the dividend, so "-7" with "3" gives -1 and "7.5" with "2" gives 1.5.
		return Formatters.FormatterUtils.formatNumber(Formatters.FormatterUtils.parseDouble(attr, 0.0)
				% Formatters.FormatterUtils.parseDouble(params[0], 1.0));
	}

}
