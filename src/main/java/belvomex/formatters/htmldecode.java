/*
 * Formatter that HTML-decodes the attribute value through FormatterUtils.htmlDecode.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class htmldecode extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title = '[rss:attr | htmldecode()]' desc='Converts the attribute value to an HTML decoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><output desc='The result of HTML decoding.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    // Empty input returns "" and skips the decoder.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return "";
    }
    return Formatters.FormatterUtils.htmlDecode(value);
  }
}
