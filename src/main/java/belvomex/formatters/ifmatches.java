package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class ifmatches extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | ifmatches(value[, ifmatch][, ifnotmatch])]' desc='If attribute value matches the first parameter, returns the second parameter, otherwise the third.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value'      desc='The value that will be compared with the attribute value.' required='true' /><input name='ifmatch'    desc='Value returned if the attribute value matches with the parameter value.' default='true'  /><input name='ifnotmatch' desc='Value returned if the attribute value does not match the parameter value.' default='false' /><output desc='The result of the match.'/></rsb:info>";
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    String str1 = "true";
    String str2 = "false";
    if (paramArrayOfString.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter at least.");
    }
    if (paramArrayOfString.length > 1) {
      str1 = paramArrayOfString[1];
    }
    if (paramArrayOfString.length > 2) {
      str2 = paramArrayOfString[2];
    }
    return java.util.regex.Pattern.compile(paramArrayOfString[0]).matcher(paramString).find() ? str1 : str2;
  }
}
