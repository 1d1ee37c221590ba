/*
 * Parses the attribute value and two bounds as doubles and checks whether the value lies in the
 * closed range from low to high. It returns the optional third or fourth parameter, or
 * "true"/"false" by default.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isbetween extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | isbetween(lowvalue, highvalue[, ifbetween][, ifnotbetween])]' desc='Returns true(or ifbetween) if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value, false(or ifnotbetween) otherwise.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='lowvalue' desc='The lower bound of the range to check.' required='true' /><input name='highvalue' desc='The higher bound of the range to check.' required='true' /><input name='ifbetween'    desc='Value returned if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value.' default='true'  /><input name='ifnotbetween' desc='Value returned if the attribute value is less than the first parameter value or greater than the second parameter value.' default='false' /><output desc='The string true/false or ifbetween/ifnotbetween as described.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    // Both bounds are required; a missing one throws before any parsing.
    if (params.length < 2) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter expects two parameters.");
    }
    // All three numbers use 0.0 as the fallback passed to parseDouble, so unparseable text is
    // compared as that fallback and not rejected.
    double x = Formatters.FormatterUtils.parseDouble(value, 0.0D);
    double low = Formatters.FormatterUtils.parseDouble(params[0], 0.0D);
    double high = Formatters.FormatterUtils.parseDouble(params[1], 0.0D);
    String ifBetween = (params != null) && (params.length > 2) ? params[2] : "true";
    String ifNotBetween = (params != null) && (params.length > 3) ? params[3] : "false";
    // Both ends are inclusive, so value 5 with bounds 1 and 5 is between. If low exceeds high, no
    // value can satisfy both tests, and the result is always ifNotBetween.
    return (x >= low) && (x <= high) ? ifBetween : ifNotBetween;
  }
}
