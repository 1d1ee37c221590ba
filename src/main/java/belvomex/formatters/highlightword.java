package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class highlightword extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("(keyword)]' desc='Highlights occurences of the specified keyword for easier viewing.'>").append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").append("<input name='keyword' desc='The keyword to highlight.' required='true'/>").append("<output desc='The highlighted HTML string.' />").append("</rsb:info>").toString();
  }

  @Override
  public String format(String paramString, String[] paramArrayOfString) {
    if (paramArrayOfString.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    if (Formatters.FormatterUtils.isEmpty(paramArrayOfString[0])) {
      return paramString;
    }
    // $0 keeps the text's own spelling of the keyword.
    String str = "<span style='background-color:FFFF00'>$0</span>";
    return paramString.replaceAll("\\b(?i)" + Formatters.FormatterUtils.escapeRegex(paramArrayOfString[0]) + "\\b", str);
  }
}
