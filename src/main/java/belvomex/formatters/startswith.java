/*
 * Tests whether the attribute value starts with the first option and returns the second option on
 * a match or the third on a miss, defaulting to true and false.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class startswith extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | startswith(substring[, iftrue][, iffalse])]' desc='Determines whether the attribute values starts with the specified parameter .'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='substring' desc='The string expected at the begining.' required='true' />" +
    "<input name='iftrue' desc='The value returned the attribute value starts with the parameter value.' default= 'true' />" +
    "<input name='iffalse' desc='The value returned the attribute value does not starts with the parameter value.' default= 'false' />" +
    "<output desc='The string true/false or iftrue/iffalse as described.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    if(options.length < 1) throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");

    String ifTrue = (options != null && options.length > 1) ? options[1] : "true";
    String ifFalse = (options != null && options.length > 2) ? options[2] : "false";
    // startsWith is case-sensitive and an empty prefix always matches; report.pdf with options
    // rep, yes, no returns yes.
    return value.startsWith(options[0]) ? ifTrue : ifFalse;
  }

}
