/*
 * Wraps each whole-word, case-insensitive occurrence of a keyword in the attribute value in a
 * yellow-background HTML span.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class highlightword extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("(keyword)]' desc='Highlights occurences of the specified keyword for easier viewing.'>").append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").append("<input name='keyword' desc='The keyword to highlight.' required='true'/>").append("<output desc='The highlighted HTML string.' />").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    if (params.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    // An empty keyword returns the value untouched rather than building a pattern around nothing.
    if (Formatters.FormatterUtils.isEmpty(params[0])) {
      return value;
    }
    // $0 keeps the text's own spelling of the keyword.
    String str = "<span style='background-color:FFFF00'>$0</span>";
    // The keyword goes through escapeRegex before it is placed in the pattern. (?i) makes the rest
    // of the pattern case-insensitive, and \b limits matches to whole words. With keyword "cat",
    // "Cat catalog" marks only "Cat".
    return value.replaceAll("\\b(?i)" + Formatters.FormatterUtils.escapeRegex(params[0]) + "\\b", str);
  }
}
