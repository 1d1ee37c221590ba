/*
 * Returns part of the attribute value starting at a left-based index, optionally limited to a
 * length.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class substring extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | substring(index[, length])]' desc='Returns a substring of the attribute value starting at the index specified by the parameter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='index' desc='The index at which the substring starts.' required='true' />" +
    "<input name='length' desc='The length of characters from start index. The entire string to the end is returned if length is not specified.'/>" +
    "<output desc='The substring.'/>" +
    "</rsb:info>";

}

  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");
    int index = FormatterUtils.parseInt(options[0], 0);
    int length = (options.length > 1) ? FormatterUtils.parseInt(options[1], -1) : -1;

    // An index below 0 or not less than the value length returns the value unchanged.
    if (index >= 0 && value.length() > index) {
      if (length < 0) {
        value = value.substring(index); 
      } else {
        // The end is capped at the string length: abcdef with index 2 gives cdef, with length 3
        // gives cde, and with length 10 gives cdef.
        int end = Math.min(value.length(), index + length); 
        value = value.substring(index, end);
      }
    }
    
    return value;
  }
}
