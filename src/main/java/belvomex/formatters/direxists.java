/*
 * Formatter that maps a path to one of two strings depending on whether it names an existing
 * directory. params[0] and params[1] override the defaults "true" and "false", and info() returns
 * the usage description.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class direxists
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | direxists([ifexist][, ifnotexist])]' desc='Returns true(or ifexist) if the directory exists, false(or ifnotexist) otherwise.'><ns prefix='Path'           name=http://www.belvomex.com/formatters/path /><input name='ifexist' desc='The value returned if directory exists.' default= 'true' /><input name='ifnotexist' desc='The value returned if directory does not exists.' default= 'false' /><output desc='The string true/false or ifexist/ifnotexist as described.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] params)
  {
    String ifexist = ((params != null) && (params.length > 0)) ? params[0] : "true";
    String ifnotexist = ((params != null) && (params.length > 1)) ? params[1] : "false";
    // An empty path goes straight to the negative value without touching the file system.
    if (FormatterUtils.isEmpty(strInput)) {
      return ifnotexist;
    }
    // Both checks must pass, so an existing regular file also yields ifnotexist.
    if ((FormatterUtils.isDirectory(strInput)) && (FormatterUtils.fileExists(strInput))) {
      return ifexist;
    }
    return ifnotexist;
  }
}
