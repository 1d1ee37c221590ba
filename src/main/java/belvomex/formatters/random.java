/*
 * Returns a random whole number as text, ignoring the attribute value and taking its upper bound
 * from the first option, or 100 when no option is given.
 */
package belvomex.formatters;

import java.util.Random;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class random extends BaseFormatter implements RSBFormatter {
  /**
   * One Random instance is created when the class loads and is shared by every call and instance.
   */
  private static final Random generator;
  
  static {
    generator = new Random();
  }
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "([value])]' desc='Returns a random integer between 0 and the parameter value.'>" +
    "<ns prefix=Math             name=http://www.vendor.example/formatters/math />" + 
    "<input name='value' desc='The random integer between 0 and the specified this value.' default='100' />" +
    "<output desc='A random integer between 0 and the specified parameter value.'/>" +
    "</rsb:info>";
}
  
  @Override
  public String format(String value, String[] options) {
    int max = 100;
    if (options != null && options.length > 0) {
      max = FormatterUtils.parseInt(options[0], 100);
    }
    // Random.nextInt excludes its bound, so the default of 100 yields 0 to 99, and a bound of zero
    // or below makes it throw IllegalArgumentException.
    return FormatterUtils.intToString(generator.nextInt(max));
  }

}
