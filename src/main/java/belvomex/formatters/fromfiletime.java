/*
 * Formatter that parses the attribute value into a DateFormatter, using the default formatter as
 * the parse context, and renders it with the format specifier in the first parameter. Any failure
 * during parsing or formatting is rethrown as an RSBException carrying the formatter's name and
 * the error text.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class fromfiletime
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | fromfiletime([outputformat])]' desc='Converts a valid Filetime to a valid DateTime value formatted as specified by the parameter if one was provided.'><ns prefix='Date'           name=http://www.belvomex.com/formatters/date /><input name='outputformat' desc='The output format specifier. Valid specifiers include d(short date pattern), D(long date pattern), f(long date/short time pattern), F(long date/time pattern), g(general short date/time pattern), G(general short date/long time pattern), r or R(RFC1123 pattern), s(sortable date/time pattern), t(short time pattern), T(long time pattern), file(windows file time), 'MM/dd/yy', etc.' /><output desc='The filetime converted to a valid DateTime string.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    try
    {
      // With no parameters, null is passed as the specifier, which leaves the output pattern to
      // DateFormatter's own handling.
      return FormatterUtils.parseDate(strInput, DateFormatter.defaultFormatter()).format((parameters == null) || (parameters.length <= 0) ? null : parameters[0]);
    }
    catch (Exception ex)
    {
      throw new RSBException(FormatterUtils.formatterName(this), FormatterUtils.errorText(ex));
    }
  }
}
