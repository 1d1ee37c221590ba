/*
 * Formatter that reduces a path string to its root directory through FormatterUtils.getRootPath.
 * info() returns XML metadata built around the formatter's name.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class getrootpath extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("()]' desc='Returns the root directory for the specified path string.'>").append("<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />").append("<output desc='The root directory path.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    // Empty input returns "" at once and is never passed to getRootPath.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return "";
    }
    return Formatters.FormatterUtils.getRootPath(value);
  }
}
