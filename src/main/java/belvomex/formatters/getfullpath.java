/*
 * Formatter that turns the attribute value into an absolute path through
 * FormatterUtils.getFullPath. info() returns the XML metadata describing it, with the formatter's
 * name inserted through getName.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class getfullpath extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("()]' desc='Returns the absolute path for the specified path string.'>").append("<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />").append("<output desc='The full qualified location path.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    // Values that isEmpty accepts give an empty string and are never handed to getFullPath.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return "";
    }
    return Formatters.FormatterUtils.getFullPath(value);
  }
}
