/*
 * Deletes a run of characters from the attribute value, given a start index and an optional count
 * that defaults to the rest of the string.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class remove extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | remove(index[, count])]' desc='Deletes the characters from the attribute value beginning at the index specified by the first parameter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='index' desc='The position to begin deleting the characters .' required='true' />" +
    "<input name='count' desc='The number of characters to delete. If not provided it will delete all characters starting from specified index.'  />" +
    "<output desc='The string that represents the attribute value after the specified number of characters has been deleted.'/>" +
    "</rsb:info>";
  }

  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Not enough arguments.");
    if(FormatterUtils.isEmpty(value)) return "";
    // A negative index is raised to 0, and an index at or past the end leaves the value unchanged.
    int start = Math.max(FormatterUtils.parseInt(options[0], 0),0);

    if(start >= value.length()) return value;

    int count = 0;
    if(options.length > 1) 
      count = FormatterUtils.parseInt(options[1], value.length());
    else
      count = value.length();

    // A count of zero or less deletes nothing.
    if(count <= 0) return value;

    String head = value.substring(0,start);
    // Math.min keeps the tail start inside the string when start plus count runs past the end; for
    // abcdef, index 2 and count 3, head ab and tail f give abf.
    String tail = value.substring(Math.min(value.length(), start + count),value.length());
    return head + tail;

  }

}
