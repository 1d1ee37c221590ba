/*
 * Replaces every occurrence of one literal string in the attribute value with another, and can
 * instead read the search text as a hexadecimal character code.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class replace extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | replace(oldvalue, newvalue[, ishex])]' desc='Replaces all occurrences of the first parameter in the string represented by the attribute value with the value of the second parameter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='oldvalue' desc='The string to be replaced.' required='true' />" +
    "<input name='newvalue' desc='The string to replace all occurences of the first parameter.' required='true' />" +
    "<input name='ishex' desc=\"\"Set to 'true' if the first parameter is a hex representation of a character to replace.\"\" default='false' />" +
    "<output desc='The attribute value with all occurences of the first parameter replaced with the value of the second parameter.'/>" +
    "</rsb:info>";

  }

  @Override
  public String format(String value, String[] options) {
    if(options.length < 2) throw new RSBException(FormatterUtils.formatterName(this), "Not enough arguments.");

    if(FormatterUtils.isEmpty(value)) return value;
    if(options.length > 2) {
      // The flag is compared case-insensitively, and the converted character is written back into
      // options[0], so the caller's array holds it afterwards.
      if("true".equals(options[2].toLowerCase()))
        options[0] = this.hexToChar(options[0]);
    }

    // An empty search string returns the replacement text instead of the value.
    if("".equals(options[0])) return options[1];
    return FormatterUtils.replaceAll(value, options[0], options[1]);
  }
  
  private String hexToChar(String hex) {
    // The text is parsed in base 16 and cast to one char, so 41 becomes the character with code
    // 0x41; text that is not hex throws NumberFormatException, which is not caught here.
    return String.valueOf((char) Integer.parseInt(hex, 16));
  }
  
}
