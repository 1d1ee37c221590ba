/*
 * Formatter that rounds the numeric attribute value down with Math.floor and returns it through
 * formatDouble.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class floor
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the largest integer less than or equal to the numeric attribute value.'>" + "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" + "<output desc='The largest integer greater than or equal to the specified attribute value.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    // 0.0 is the fallback for unparseable input. Rounding goes toward negative infinity, so -2.5
    // gives -3 and 2.5 gives 2.
    double value = FormatterUtils.parseDouble(strInput, 0.0D);
    return FormatterUtils.formatDouble(Math.floor(value));
  }
}
