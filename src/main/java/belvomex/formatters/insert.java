/*
 * Inserts params[1] into the attribute value at the character index given in params[0].
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class insert extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | insert(index, string)]' desc='Inserts the specified string at the specified index.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='index' desc='The index of the position in the original value where the new string should be inserted.' required='true' /><input name='string' desc='The string to insert into the original value.' required='true' /><output desc='The updated string.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    if (params.length < 2) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Not enough arguments.");
    }
    // The index is clamped to the range 0 to value.length(), so it never throws. With value "abc",
    // index 10 becomes 3 and appends, and -2 becomes 0 and prepends. parseInt is given 0 as its
    // fallback.
    int index = Math.min(Math.max(Formatters.FormatterUtils.parseInt(params[0], 0), 0), value.length());
    String text = params[1];
    return value.substring(0, index) + text + value.substring(index);
  }
}
