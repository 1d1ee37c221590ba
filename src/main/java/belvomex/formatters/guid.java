package belvomex.formatters;

import java.security.SecureRandom;
import java.util.Random;

import belvomex.RSBFormatter;

public class guid extends BaseFormatter implements RSBFormatter {
  private static Random random;

  public String info() {
    return "<rsb:info title='[rss:attr | guid([printslashes])]' desc='Returns a new Guid.  If true is specified as a parameter, the slashes will be included.'><ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc /><input name='printslashes' desc='The new Guid.' default='False'/><output desc='The new Guid.'/></rsb:info>";
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    boolean bool = false;
    if ((paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
      bool = Formatters.FormatterUtils.toBoolean(paramArrayOfString[0], false);
    }
    String str = generate();
    if (!bool) {
      str = str.replaceAll("-", "");
    }
    return str;
  }

  private static String generate() {
    if (random == null) {
      random = new SecureRandom();
    }
    String str1 = "";
    for (int i = 0; i < 8; i++) {
      String str2;
      // each group is four hex digits, left-padded with zeros
      for (str2 = Integer.toHexString(random.nextInt(65536)); str2.length() < 4; str2 = "0" + str2) {
        ;
      }
      str1 = str1 + str2;
      if ((i == 1) || (i == 2) || (i == 3) || (i == 4)) {
        str1 = str1 + "-";
      }
    }
    return str1;
  }
}
