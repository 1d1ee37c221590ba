/*
 * Formatter that returns the last-modified time of the file named by the attribute value,
 * formatted with the sortable "s" specifier.
 */
package belvomex.formatters;

import java.io.File;
import java.util.Date;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfilemtime
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the last modification time of a file represented by the attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The last modification time of a file.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    if (FormatterUtils.isEmpty(strInput)) return "";
    File f = new File(strInput);
    // File.lastModified returns 0 for a missing file or on an I/O error, so such paths print the
    // epoch instead of failing.
    return new DateFormatter(new Date(f.lastModified())).format("s");
  }
}
