/*
 * Formatter that ignores its input and parameters and returns what the default DateFormatter
 * renders for the "file" specifier, which info() describes as the current time as a Filetime long.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class filetimenow
  extends BaseFormatter
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this).toLowerCase() + "()]' desc='Returns the current system filetime date and time.'>" + "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" + "<output desc='Current date and time expressed as a system Filetime long.'/>" + "</rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    return DateFormatter.defaultFormatter().format("file");
  }
}
