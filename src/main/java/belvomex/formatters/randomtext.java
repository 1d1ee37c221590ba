/*
 * Builds a string of random digits and letters, ignoring the attribute value; its length is the
 * single option, or 8 when there is not exactly one option or reading it throws.
 */
package belvomex.formatters;

import java.util.Random;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class randomtext extends BaseFormatter implements RSBFormatter {
  private static final Random generator;
  
  static {
    generator = new Random();
  }
  
  public String info() {
    return "<rsb:info title='[ rss:attr | randomtext([count])]' desc='Returns random text for the specified amount of characters.  If empty, the default is 8.'>" +
    "<ns prefix=Miscellaneous    name=http://www.vendor.example/formatters/misc />" +
    "<input name='count' desc='The number of characters to return.  The default is 8.' default='8'/>" +
    "<output desc='The random text.'/>" +
    "</rsb:info>";
}
  
  @Override
  public String format(String value, String[] options) {
    int i = 8;
    // Only a count given as exactly one option is read; two or more options leave the count at 8.
    if (options.length == 1) {
      try {
        i = FormatterUtils.parseInt(options[0], 8);
      } catch (Exception ex) {
        // keep the default count
      }
    }
    String result = "";
    for (int j = 0; j < i; j++) {
      // The kind of character depends on its position: even positions get a digit, odd multiples
      // of three an uppercase letter and other odd positions a lowercase letter, so 8 characters
      // run digit, lower, digit, upper, digit, lower, digit, lower.
      if (j % 2 == 0) {
        result += (char) (48 + generator.nextInt(10));
      } else if (j % 3 == 0) {
        result += (char) (65 + generator.nextInt(26));
      } else {
        result += (char) (97 + generator.nextInt(26));
      }
    }
    return result;
  }

}
