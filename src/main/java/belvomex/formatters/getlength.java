/*
 * Formatter that returns the attribute value's length as a formatted integer.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class getlength extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | getlength()]' desc='Returns the number of characters in the attribute value.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The number of characters.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    // Empty values report 0 without calling value.length(). Otherwise the count is in Java chars
    // (UTF-16 units), so "abc" gives 3.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return Formatters.FormatterUtils.formatInt(0);
    }
    return Formatters.FormatterUtils.formatInt(value.length());
  }
}
