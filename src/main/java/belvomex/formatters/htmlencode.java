/*
 * Formatter that HTML-encodes the attribute value through FormatterUtils.htmlEncode.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class htmlencode extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title = '[rss:attr | htmlencode()]' desc='Converts the attribute value to an HTML encoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><output desc='The result of HTML encoding.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    // Empty input returns "" and skips the encoder.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return "";
    }
    return Formatters.FormatterUtils.htmlEncode(value);
  }
}
