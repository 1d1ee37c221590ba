/*
 * Takes a substring of the attribute value whose index is counted from the right end, optionally
 * limited to a length.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class rsubstring extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | substring(index[, length])]' desc='Returns a substring of the attribute value starting at the index from right specified by the parameter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='index' desc='The index at which the substring starts from right.' required='true' />" +
    "<input name='length' desc='The length of characters from start index. The entire string to the end is returned if length is not specified.'/>" +
    "<output desc='The substring.'/>" +
    "</rsb:info>";

}

  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");

    int index = FormatterUtils.parseInt(options[0], 0);
    int len = (options.length > 1) ? FormatterUtils.parseInt(options[1], -1) : -1;
    
    // An index below 0 or not less than the value length returns the value unchanged.
    if (index >= 0 && value.length() > index) {
      if (len < 0) {
        // Without a length, the last index characters are dropped: abcdef with index 2 gives abcd.
        value = value.substring(0, value.length() - index); 
      } else {
        int end = Math.min(value.length(), index + len); 
        // With a length, the slice runs from length plus index characters before the end, stopping
        // at the start of the string, up to index characters before the end: abcdef, index 2,
        // length 3 gives bcd.
        value = value.substring(value.length() - end, value.length() - index);
      }
    }
    
    return value;
  }
}
