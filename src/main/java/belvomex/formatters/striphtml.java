/*
 * Removes markup by repeatedly deleting the span from the first < through the first >, until no
 * such ordered pair is left.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class striphtml extends FormatterBase implements RSBFormatter {
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the string with any HTML markup removed.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" + 
    "<output desc='Returns the original string with any HTML markup removed.'/>" +
    "</rsb:info>";

}

  @Override
  public String format(String value, String[] options) {
    String returnValue = value;
    if (value.length() > 0) {
      int startTag = returnValue.indexOf('<');
      int endTag = returnValue.indexOf('>');
      // <b>Hi</b> loses <b> and then </b>, leaving Hi; the loop stops once the first > lies before
      // the first <, so tags after such a stray > are kept.
      while (startTag >= 0 && endTag > 0 && endTag > startTag) {
        returnValue = returnValue.substring(0, startTag) + returnValue.substring(endTag + 1);
        
        startTag = returnValue.indexOf('<');
        endTag = returnValue.indexOf('>');
      }
    }
    
    return returnValue;
  }

}
