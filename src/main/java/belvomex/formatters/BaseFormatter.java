package belvomex.formatters;

import belvomex.RSBException;

public abstract class BaseFormatter {
  public abstract String format(String paramString, String[] paramArrayOfString);

  public String format(String[] paramArrayOfString1, String[] paramArrayOfString2) {
    try {
      if (paramArrayOfString1.length > 1) {
        throw new RSBException(Formatters.FormatterUtils.getName(this), "This formatter accepts only single valued attributes.");
      }
      if (paramArrayOfString1.length < 1) {
        throw new RSBException(Formatters.FormatterUtils.getName(this), "Attribute value is required.");
      }
      return format(paramArrayOfString1[0], paramArrayOfString2);
    } catch (Exception localException) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), Formatters.FormatterUtils.getMessage(localException));
    }
  }
}
