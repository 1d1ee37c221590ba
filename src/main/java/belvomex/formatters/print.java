/*
 * Joins every entry of a value array into one string, putting the first option between entries, or
 * a comma when no option is given. A null or empty array is rejected with an RSBException named
 * after this formatter.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class print implements RSBFormatter {
  
  public String info() {
    return "<rsb:info title='[rss:attr | print([delim])]' desc='Returns a string with all the values of the attribute concatenated using the specified delimiter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='delim' desc='Delimiter to separate values with' default=','/>" +
    "<output desc='The concatenated values.'/>" +
    "</rsb:info>";
}

  
  public String format(String[] values, String[] options) {
    if (values != null && values.length >= 1) {
      String delimiter = ",";
      if (options != null && options.length > 0) {
        delimiter = options[0];
      }
      String result = "";
      
      for (int i = 0; i < values.length; i++) {
        // The delimiter is left off after the last entry only, so values a, b, c with delimiter |
        // give a|b|c with no trailing separator.
        result += values[i] + (i == values.length - 1 ? "" : delimiter);
      }
      
      return result;
    } else {
      throw new RSBException(FormatterUtils.formatterName(this), "Attribute value is required.");
    }
  }

}
