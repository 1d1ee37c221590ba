/*
 * Compares the attribute value and params[0] as numbers. It returns params[1] (default "true")
 * when they are equal and params[2] (default "false") otherwise.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isequal extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | isequal(value[, ifequal][, ifnotequal])]' desc='Returns true(or ifequal) if the attribute value is equal the parameter value, false(or ifnotequal) otherwise.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='value' desc='The numeric value to compare with the attribute value.' required='true' /><input name='ifequal'    desc='Value returned if the attribute value is equal the parameter value.' default='true'  /><input name='ifnotequal' desc='Value returned if the attribute value is not equal the parameter value.' default='false' /><output desc='The string true/false or ifequal/ifnotequal as described.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    // The comparison value is mandatory; without it the formatter throws.
    if (params.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    // Numeric parsing makes "1" and "1.0" equal. Text that parseDouble cannot read takes the 0.0
    // fallback and so equals any other unreadable input or zero.
    double x = Formatters.FormatterUtils.parseDouble(value, 0.0D);
    double y = Formatters.FormatterUtils.parseDouble(params[0], 0.0D);
    String ifEqual = (params != null) && (params.length > 1) ? params[1] : "true";
    String ifNotEqual = (params != null) && (params.length > 2) ? params[2] : "false";
    // An exact double comparison with no tolerance, so values differing only in the last binary
    // digit count as unequal.
    return x == y ? ifEqual : ifNotEqual;
  }
}
