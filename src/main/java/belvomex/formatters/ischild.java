package belvomex.formatters;

import java.io.File;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class ischild extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("(path[, ifchild][, ifnotchild])]' desc='Returns true(or ifchild) if the parameter value is a child of the attribute path, false(or ifnotchild) otherwise.'>").append("<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />").append("<input name='path' desc='The numeric value to compare with the attribute value.' required='true' />").append("<input name='ifchild'    desc='Value returned if the parameter value is a child of the attribute path.' default='true'  />").append("<input name='ifnotchild' desc='Value returned if the parameter value is not a child of the attribute path.' default='false' />").append("<output desc='The string true/false or ifchild/ifnotchild as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    if (paramArrayOfString.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    File localFile1 = new File(paramString);
    File localFile2 = new File(paramArrayOfString[0]);
    int i = 0;
    try {
      i = localFile1.getCanonicalFile().toPath().startsWith(localFile2.getCanonicalFile().toPath()) ? 1 : 0;
    } catch (Exception localException) {
      i = 0;
    }
    String str1 = (paramArrayOfString != null) && (paramArrayOfString.length > 1) ? paramArrayOfString[1] : "true";
    String str2 = (paramArrayOfString != null) && (paramArrayOfString.length > 2) ? paramArrayOfString[2] : "false";
    return i != 0 ? str1 : str2;
  }
}
