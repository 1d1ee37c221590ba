/*
 * Runs a regular-expression replacement on the attribute value, keeping the first startat
 * characters as they are and rewriting only the rest.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class regexreplace extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | regexreplace(search, replacewith[, startat])]' desc='Replaces all occurences of search found in rss:attr with replacewith.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='search'        desc='The regular expression to search with.'   required=true />" + 
    "<input name='replacewith'   desc='The text to replace the match with.'      required=true />" +
    "<input name='startat'       desc='The character index at which to start replacement.' default='0' />" +
    "<output                     desc='The regex replaced string.'/>" +
    "</rsb:info>";
  }

  @Override
  public String format(String value, String[] options) {
    if(options.length < 2)
      throw new RSBException(FormatterUtils.formatterName(this), "You must provide both the search string and the replacement text to regexreplace.");
    // The argument count is checked first, so missing arguments throw even when the value is
    // empty.
    if(FormatterUtils.isEmpty(value)) return value;
    int startat = 0;
    if(options.length > 2) startat = FormatterUtils.parseInt(options[2], 0);

    // An empty search pattern skips matching and returns the replacement text in place of the
    // whole value.
    if("".equals(options[0])) return options[1];
    String start = value.substring(0, startat);
    // replaceAll gives $ and backslash group meaning in the replacement; with value a-b-c, search
    // -, replacement + and startat 2, the head a- is kept and the result is a-b+c.
    String end = value.substring(startat).replaceAll(options[0], options[1]);

    return start + end;
  }

}
