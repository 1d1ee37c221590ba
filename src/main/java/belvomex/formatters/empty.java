/*
 * Formatter that substitutes a required fallback value when the attribute value is empty, and
 * otherwise returns the attribute unchanged.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class empty
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | empty(value)]' desc='If attribute value is empty, value will be returned, otherwise the original attribute value will be returned.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value'      desc='The value that will be used if the attribute is empty.' required='true' /><output desc='The result of the empty comparison.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    // At least one parameter is required, and any extra parameters are ignored.
    if (parameters.length < 1) {
      throw new RSBException(FormatterUtils.formatterName(this), "A paramter must be provided to this formatter.");
    }
    // Only a zero-length input counts as empty, so a string of spaces is returned as is.
    if (strInput.length() <= 0)
      return parameters[0];
    return strInput;
  }
}
