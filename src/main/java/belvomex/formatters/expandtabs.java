/*
 * Formatter that replaces each tab in the attribute value with a fixed run of spaces, eight wide
 * unless the first parameter gives another width.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class expandtabs
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | extendtabs([width])]' desc='Replaces all tab characters found in the attribute value, using spaces. If the tabsize specified by the parameter is not given, a default tab size of 8 characters is used.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='width' desc='The tab width, defaults to 8 if not specified.' default='8' /><output desc='The original string value, but with tabs replaced by space characters.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    int width = 8;
    if ((parameters != null) && (parameters.length > 0)) {
      // An unreadable width falls back to 8. A width of 0 or less leaves padding empty, so tabs
      // are simply removed.
      width = FormatterUtils.parseInt(parameters[0], 8);
    }
    String padding = "";
    for (int index = 0; index < width; index++)
      padding = padding + " ";
    // Each tab becomes the full width whatever its column, so "a\tb" at width 4 gives "a" plus
    // four spaces plus "b", with no alignment to tab stops.
    return strInput.replaceAll("\t", padding);
  }
}
