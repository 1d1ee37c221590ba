/*
 * Splits the attribute value on a delimiter and returns one token counted from the right, where 1
 * is the last token.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class rsplit extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | rspit(delimiter, index)]' desc='Splits the string represented by the attribute value, using the first parameter as a delimiter, into tokens, and returns the token at the index specified by the second parameter, counting from the right.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='delimiter' desc='The string used as a separator for splitting the string into tokens.' required='true' />" +
    "<input name='index' desc='The index of the token requested, where the first token is at index 1.' required='true' />" +
    "<output desc='The requested token.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    if(options.length < 2) throw new RSBException(FormatterUtils.formatterName(this), "Not enough arguments.");
    int position = FormatterUtils.parseInt(options[1],1);
    // A position of 0 or an empty value returns an empty string before any split.
    if(position == 0 || FormatterUtils.isEmpty(value)) return "";

    // An empty delimiter is replaced by a single space.
    String delimiter = (FormatterUtils.isEmpty(options[0])) ? " " : options[0];   

    String[] items = FormatterUtils.split(value, false, delimiter);
    int length = items.length;
    // For a,b,c split on a comma, 1 gives c and 2 gives b; negative positions count from the left,
    // so -1 gives a and -3 gives c, and any position outside the token count gives an empty
    // string.
    if (position < 1 || position > length) {
      if (position < 0 && (length + position) >= 0) {
        return items[-1 - position];
      } else {
        return "";
      }
    }
    return items[length - position];
  }

}
