/*
 * Returns, as text, the last position at which the first option occurs in the attribute value,
 * searching backwards from an optional start index.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class rfind extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | rfind(substring[, startindex]) ]' desc='Returns the highest index at which the substring is found in the attribute value.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='substring' desc='The string to search for in the original value.' required='true' />" +
    "<input name='startindex' desc='The index at which to start the search.' />" +
    "<output desc='The index at which the substring is found.  If the substring is not found, -1 is returned.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");

    int length = value.length();
    // The start is clamped to the range 0 to length minus 1 and defaults to the last index; for
    // abcabc and bc, the default start 5 finds 4, start 3 finds 1, and no match gives -1.
    int start = Math.max(Math.min(((options.length > 1) ? FormatterUtils.parseInt(options[1], length - 1) : length - 1), length - 1),0);
    return FormatterUtils.intToString(value.lastIndexOf(options[0], start));

      }
}
