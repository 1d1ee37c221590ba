/*
 * Subtracts the first option, 1 by default, from the numeric attribute value and returns the
 * difference as text.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class subtract extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "([value])]' desc='Returns the difference between the numeric attribute value and the value specified by the parameter.'>" +
    "<ns prefix=Math             name=http://www.vendor.example/formatters/math />" + 
    "<input name='value' desc='The numeric value to subtract the attribute value by.' default='1' />" +
    "<output desc='Result of subtracting the specified parameter value from the attribute value .'/>" +
    "</rsb:info>";

     }
  
  @Override
  public String format(String value, String[] options) {
    double addendum = 1;
    if (options != null && options.length > 0) {
      addendum = FormatterUtils.parseDouble(options[0] , 1.0);
    }
    // The attribute value is parsed with 0.0 as its default, so 10 minus 3 gives 7, and the
    // difference is formatted by doubleToString.
    return FormatterUtils.doubleToString(FormatterUtils.parseDouble(value, 0.0) - addendum);
  }

}
