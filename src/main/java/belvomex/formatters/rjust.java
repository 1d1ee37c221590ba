/*
 * Pads the attribute value on the left with a fill character until it reaches the width given in
 * the first option; values already that long or longer are left as they are.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class rjust extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | rjust(width[, character])]' desc='Returns the attribute value right justified in a string of length specified by the second parameter. Padding is done using the fillchar specified by the first parameter.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='width'     desc='The total width of the output string.' required='true'/>" +
    "<input name='character' desc='The character used for padding, if not specified this defaults to a space.' default=' ' />" +
    "<output desc='The string right justified with the required padding.  The original string is returned if the requested width is less than length of the attribute.'/>" +
    "</rsb:info>";
  
}
  
  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");

    char fillChar = ' ';
    // Only the first character of the second option is used; an empty one keeps the space.
    if(options.length > 1 && options[1].length() > 0) fillChar = options[1].charAt(0);
    // With a width of 0, the default handed to parseInt, padding never happens.
    int width = FormatterUtils.parseInt(options[0],0);
    
    // Only the shortfall is filled: value 42, width 5 and fill 0 give 00042, while a width equal
    // to or below the length returns the value unchanged.
    if(value.length() < width) {
        int padcount = width - value.length();
        String fill = "";
        for(int i=0;i<padcount;i++) {
            fill+=fillChar;
        }
        value = fill + value;
    }
    
    return value;
  }
}
