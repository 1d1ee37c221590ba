/*
 * Formatter whose format call always fails. Only its info() metadata is usable.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class highlight extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("()]' desc='Colorizes RSBScript for easier viewing.'>").append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").append("<output desc='The colorized HTML string.' />").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    // Every call throws, whatever the value or params, so any template using this formatter errors
    // out.
    throw new RSBException(Formatters.FormatterUtils.getName(this), "Not support this formatter.");
  }
}
