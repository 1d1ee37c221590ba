/*
 * Rounds the attribute value up to the nearest integer and returns it as a formatted number;
 * info() builds its description around the formatter's registered name.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class ceiling extends FormatterBase implements RSBFormatter {
	
	public String info() {
		StringBuilder info = new StringBuilder();
		
		info.append("<rsb:info title='[rss:attr | ");
		info.append(FormatterUtils.getFormatterName(this));
		info.append("()]' desc='Returns the smallest integer greater than or equal to numeric attribute value.'>");
		info.append("<ns prefix=Math             name=http://www.belvomex.com/formatters/math />");
		info.append("<output desc='The smallest integer greater than or equal to the specified attribute value.'/>");
		info.append("</rsb:info>");
		
		return info.toString();
	}

	@Override
	public String format(String value, String[] args) {
		// Unparseable input falls back to 0.0. For example, 2.1 becomes 3.0 and -2.5 becomes -2.0
		// before formatDouble.
		return FormatterUtils.formatDouble(Math.ceil(FormatterUtils.parseDouble(value, 0.0)));
	}

}
