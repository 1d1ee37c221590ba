/*
 * Treats the attribute value and the first parameter as booleans and returns the literal "true" if
 * either is true, otherwise "false".
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class or extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | or(value)]' "
				+ "desc='Returns the OR of two values.  The values provided on each side must be 1/0, yes/no or true/false.'>"
				+ "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />"
				+ "<input name='value' desc='The boolean value to compare by.' required='true' />"
				+ "<output desc='The binary OR of the two inputs.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"You must provide at least one parameter.");

		try {
			// Parse errors are swallowed on each side, so an unparseable value counts as false
			// rather than failing the call; a true attribute returns before the parameter is read.
			if (Formatters.FormatterUtils.parseBoolean(attr, false))
				return "true";
		} catch (Exception e) {

		}

		try {
			if (Formatters.FormatterUtils.parseBoolean(params[0], false))
				return "true";
			
		} catch (Exception e) {		
			
		}
		
		return "false";

	}

}
