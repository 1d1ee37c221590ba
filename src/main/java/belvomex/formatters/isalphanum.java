package belvomex.formatters;

import belvomex.RSBFormatter;

public class isalphanum extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([ifalphanum][, ifnotalphanum]) ]' desc='Returns true(or ifalphanum) if all characters in the attribute value are alphanumeric and there is at least one character, false(or ifnotalphanum) otherwise.'>").append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").append("<input name='ifalphanum' desc='The value returned if attribute value is alphabetic or numeric.' default= 'true' />").append("<input name='ifnotalphanum' desc='The value returned if attribute value is not alphabetic or numeric.' default= 'false' />").append("<output desc='The string true/false or ifalphanum/ifnotalphanum as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    String str1 = (paramArrayOfString != null) && (paramArrayOfString.length > 0) ? paramArrayOfString[0] : "true";
    String str2 = (paramArrayOfString != null) && (paramArrayOfString.length > 1) ? paramArrayOfString[1] : "false";
    if (Formatters.FormatterUtils.isEmpty(paramString)) {
      return str2;
    }
    for (int i = 0; i < paramString.length(); i++) {
      if (!Character.isLetterOrDigit(paramString.charAt(i))) {
        return str2;
      }
    }
    return str1;
  }
}
