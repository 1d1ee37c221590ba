/*
 * Divides the numeric attribute value by the first parameter, which defaults to 2, and returns the
 * quotient through formatDouble.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class divide
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "([value])]' desc='Returns the result of dividing the numeric attribute value with the specified value of the parameter.'>" + "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" + "<input name='value' desc='The numeric value to devide the numeric attribute value by. Default is 2.' default='2'/>" + "<output desc='The results of dividing the numeric attribute value with the specified parameter value.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    // 0.0 is passed as the fallback for unparseable input.
    double value = FormatterUtils.parseDouble(strInput, 0.0D);
    double factor = 2.0D;
    if ((parameters != null) && (parameters.length > 0)) {
      // A supplied but unparseable divisor also falls back to 2. A divisor of 0 is not rejected,
      // so the double division yields infinity or NaN. For example, input 6 with parameter 4
      // computes 1.5.
      factor = FormatterUtils.parseDouble(parameters[0], 2.0D);
    }
    return FormatterUtils.formatDouble(value / factor);
  }
}
