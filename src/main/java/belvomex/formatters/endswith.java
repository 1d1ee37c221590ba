/*
 * Formatter that tests whether the attribute value ends with the first parameter. It returns
 * iftrue or iffalse, taken from parameters 1 and 2 when present and otherwise defaulting to "true"
 * and "false".
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class endswith
  extends FormatterBase
  implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | endswith(substring[, iftrue][, iffalse])]' desc='Determines whether the attribute values starts with the specified parameter.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='substring' desc='The string expected at the end.' required='true' /><input name='iftrue' desc='The value returned the attribute value ends with the parameter value.' default= 'true' /><input name='iffalse' desc='The value returned the attribute value does not ends with the parameter value.' default= 'false' /><output desc='The string true/false or iftrue/iffalse as described.'/></rsb:info>";
	}

	@Override
	public String format(String strInput, String[] parameters) {
		// The substring parameter is required. Any further parameters are read as the two result
		// strings.
		if (!(parameters.length >= 1)) {
			throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");
		}

		String iftrue = ((parameters != null) && (parameters.length > 1)) ? parameters[1] : "true";
		String iffalse = ((parameters != null) && (parameters.length > 2)) ? parameters[2] : "false";
		// The comparison is case-sensitive and an empty substring always matches, so "report.TXT"
		// checked against ".txt" gives iffalse.
		return (strInput.endsWith(parameters[0])) ? iftrue : iffalse;
	}
}
