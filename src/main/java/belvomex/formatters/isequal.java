package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isequal extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | isequal(value[, ifequal][, ifnotequal])]' desc='Returns true(or ifequal) if the attribute value is equal the parameter value, false(or ifnotequal) otherwise.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='value' desc='The numeric value to compare with the attribute value.' required='true' /><input name='ifequal'    desc='Value returned if the attribute value is equal the parameter value.' default='true'  /><input name='ifnotequal' desc='Value returned if the attribute value is not equal the parameter value.' default='false' /><output desc='The string true/false or ifequal/ifnotequal as described.'/></rsb:info>";
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    if (paramArrayOfString.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    double d1 = Formatters.FormatterUtils.parseDouble(paramString, 0.0D);
    double d2 = Formatters.FormatterUtils.parseDouble(paramArrayOfString[0], 0.0D);
    String str1 = (paramArrayOfString != null) && (paramArrayOfString.length > 1) ? paramArrayOfString[1] : "true";
    String str2 = (paramArrayOfString != null) && (paramArrayOfString.length > 2) ? paramArrayOfString[2] : "false";
    return d1 == d2 ? str1 : str2;
  }
}
