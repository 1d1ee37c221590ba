/*
 * Formatter that returns the last name component of the path in the attribute value. It gives
 * empty text for an empty path or a directory.
 */
package belvomex.formatters;

import java.io.File;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfilename
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the file name from the path represented by attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The name of the file, including the file extension.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    try {
      // If isDirectory or building the File throws, the catch falls through to the string-slicing
      // fallback below.
      if ((FormatterUtils.isEmpty(strInput)) || (FormatterUtils.isDirectory(strInput))) return "";
      File tmp = new File(strInput);
      return tmp.getName();
    }
    catch (Exception ex) {}
    // The fallback keeps the text after the last slash or backslash, so "dir\x.txt" gives "x.txt".
    // A trailing separator gives empty text, and "." or ".." also become empty.
    int li = Math.max(strInput.lastIndexOf("\\"), strInput.lastIndexOf("/"));
    String fileName = strInput;
    if (li >= 0) fileName = strInput.substring(li + 1);
    if ((fileName.equals("..")) || (fileName.equals("."))) fileName = "";
    return fileName;
  }
}
