/*
 * Formatter that compares the attribute value with the first parameter by exact string equality
 * and returns a caller-chosen string for each outcome.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class equals
  extends FormatterBase
  implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "(value[, ifequals][, ifnotequals])]' desc='Compares the attribute value with the first parameter value and returns true (or ifequals) if it they are equal and false (or ifnotequals) if they are not.'>" + "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" + "<input name='value' desc='The string to compare with the attribute value.' required='true' />" + "<input name='ifequals' desc='The value returned if attribute value equals the value represented by the first parameter.' default= 'true' />" + "<input name='ifnotequals' desc='The value returned if attribute value does not equal the value represented by the first parameter.' default= 'false' />" + "<output desc='The string true/false or equals/notequals as described.'/>" + "</rsb:info>";
	}

	@Override
	public String format(String strInput, String[] parameters) {
		// These defaults apply when parameters 1 and 2 are absent. For example, parameters ("a",
		// "yes") give "yes" on input "a" and "false" on input "b".
		String iftrue = "true";
		String iffalse = "false";

		// The value to compare with is required, and anything past the third parameter is ignored.
		if (parameters.length < 1) {
			throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter at least.");
		}
		if (parameters.length > 1) iftrue = parameters[1];
		if (parameters.length > 2) iffalse = parameters[2];
		// No trimming or case folding is done, so "A" and "a" count as different.
		if (strInput.equals(parameters[0]))
			return iftrue;
		return iffalse;
	}
}
