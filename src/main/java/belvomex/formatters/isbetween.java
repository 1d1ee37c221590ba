package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isbetween extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | isbetween(lowvalue, highvalue[, ifbetween][, ifnotbetween])]' desc='Returns true(or ifbetween) if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value, false(or ifnotbetween) otherwise.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='lowvalue' desc='The lower bound of the range to check.' required='true' /><input name='highvalue' desc='The higher bound of the range to check.' required='true' /><input name='ifbetween'    desc='Value returned if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value.' default='true'  /><input name='ifnotbetween' desc='Value returned if the attribute value is less than the first parameter value or greater than the second parameter value.' default='false' /><output desc='The string true/false or ifbetween/ifnotbetween as described.'/></rsb:info>";
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    if (paramArrayOfString.length < 2) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter expects two parameters.");
    }
    double d1 = Formatters.FormatterUtils.parseDouble(paramString, 0.0D);
    double d2 = Formatters.FormatterUtils.parseDouble(paramArrayOfString[0], 0.0D);
    double d3 = Formatters.FormatterUtils.parseDouble(paramArrayOfString[1], 0.0D);
    String str1 = (paramArrayOfString != null) && (paramArrayOfString.length > 2) ? paramArrayOfString[2] : "true";
    String str2 = (paramArrayOfString != null) && (paramArrayOfString.length > 3) ? paramArrayOfString[3] : "false";
    return (d1 >= d2) && (d1 <= d3) ? str1 : str2;
  }
}
