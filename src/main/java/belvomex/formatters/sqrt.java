/*
 * Returns the square root of the numeric attribute value as text, with 0.0 passed as the parsing
 * default; a negative number gives NaN from Math.sqrt before it is formatted.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class sqrt extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the square root of the numeric attribute value.'>" +
    "<ns prefix=Math             name=http://www.vendor.example/formatters/math />" + 
    "<output desc='The square root of the attribute value.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    return FormatterUtils.doubleToString(Math.sqrt(FormatterUtils.parseDouble(value, 0.0)));
  }

}
