/*
 * Joins all values of a multi-valued attribute into one string with a separator. The default
 * separator is a single space, and params may be null.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class implode implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([separator])]' desc='Implodes multiple values to a string separated by a separator.'>").append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").append("<input name='separator' desc='The separator.' default=' ' />").append("<output desc='All the values of the attribute concatenated using the separator.'/>.'").append("</rsb:info>").toString();
  }

  public String format(String[] values, String[] params) {
    String separator = " ";
    String result = "";
    // A null array is rejected explicitly. An empty array passes and yields "".
    if (values == null) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "The attribute must exist for it to be exploded");
    }
    if ((params != null) && (params.length > 0)) {
      separator = params[0];
    }
    for (int i = 0; i < values.length; i++) {
      // The separator goes before every value but the first, so ["a","b","c"] with "," becomes
      // "a,b,c" with no trailing separator.
      if (i != 0) {
        result = result + separator;
      }
      result = result + values[i];
    }
    return result;
  }
}
