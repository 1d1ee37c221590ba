package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class implode implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([separator])]' desc='Implodes multiple values to a string separated by a separator.'>").append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").append("<input name='separator' desc='The separator.' default=' ' />").append("<output desc='All the values of the attribute concatenated using the separator.'/>.'").append("</rsb:info>").toString();
  }

  public String format(String[] paramArrayOfString1, String[] paramArrayOfString2) {
    String str1 = " ";
    String str2 = "";
    if (paramArrayOfString1 == null) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "The attribute must exist for it to be exploded");
    }
    if ((paramArrayOfString2 != null) && (paramArrayOfString2.length > 0)) {
      str1 = paramArrayOfString2[0];
    }
    for (int i = 0; i < paramArrayOfString1.length; i++) {
      if (i != 0) {
        str2 = str2 + str1;
      }
      str2 = str2 + paramArrayOfString1[i];
    }
    return str2;
  }
}
