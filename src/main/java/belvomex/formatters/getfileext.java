/*
 * Formatter that returns the extension of the path's file name, including the dot, by reusing
 * getfilename and cutting at the last dot.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfileext
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the file extension from the path represented by attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc=\"\"The extension of the file, ie '.htm'.\"\"/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    if (FormatterUtils.isEmpty(strInput)) return "";
    String filename = new getfilename().format(strInput, null);
    // Only the file name is searched, so dots in directory names never count, and "a/b.tar.gz"
    // gives ".gz". A directory path yields empty text because getfilename returns empty for it.
    int i = filename.lastIndexOf('.');
    if (i < 0) return "";
    return filename.substring(i);
  }
}
