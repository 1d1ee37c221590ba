/*
 * Formatter that reports whether the path in the attribute value exists. It returns params[0] or
 * params[1] when given, and "true" or "false" otherwise.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class fileexists
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | fileexists([ifexist][, ifnotexist])]' desc='Returns true(or ifexist) if the file exists, false(or ifnotexist) otherwise.'><ns prefix='Path'           name=http://www.belvomex.com/formatters/path /><input name='ifexist' desc='The value returned if file exists.' default= 'true' /><input name='ifnotexist' desc='The value returned if file does not exists.' default= 'false' /><output desc='The string true/false or ifexist/ifnotexist as described.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] params)
  {
    String ifexist = ((params != null) && (params.length > 0)) ? params[0] : "true";
    String ifnotexist = ((params != null) && (params.length > 1)) ? params[1] : "false";
    // An empty path yields the negative value without any file-system check.
    if (FormatterUtils.isEmpty(strInput)) {
      return ifnotexist;
    }
    // Unlike direxists, no isDirectory test is made here, so the result rests on fileExists alone.
    return (FormatterUtils.fileExists(strInput)) ? ifexist : ifnotexist;
  }
}
