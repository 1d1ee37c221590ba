/*
 * Rounds the numeric attribute value to the number of decimal places given by the first option, 2
 * by default.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class round extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "([value])]' desc='Returns the numeric attribute value, rounded to the number of decimal places specified by the parameter.'>" +
    "<ns prefix=Math             name=http://www.vendor.example/formatters/math />" + 
    "<input name='value' desc='Number of decimal places.' default='2' />" +
    "<output desc='Result of rounding the attribute value to the specified number of decimal places.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    int power = 2;
    if (options != null && options.length > 0) {
      power = FormatterUtils.parseInt(options[0], 2);
    }
    // The value is scaled by 10 to that power, rounded to a long and scaled back: 3.14159 with 2
    // places becomes 314.159, then 314, then 3.14, and -1 places rounds to tens.
    return FormatterUtils.doubleToString(Math.round(FormatterUtils.parseDouble(value, 0.0) * Math.pow(10, power)) / Math.pow(10, power));
  }

}
