/*
 * Wraps the attribute value in a span whose style attribute is the first parameter, inserted as
 * given without surrounding quotes; any further parameters are ignored.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;

public class addstyle extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | " + FormatterUtils.getClassName(this) + "(style)]' desc='Adds style to a string represented  by the attribute value.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><input  name='style' desc='The style that we want to apply to the string represented by the attribute value.' required='true' /><output desc='The string after the style was added.' /></rsb:info>";
   }
   
   @Override
   public String format(String value, String[] parameters) {
      if (parameters.length < 1)
         throw new RSBException(FormatterUtils.getClassName(this), "Formatter accepts single valued parameter.");
      
      // Value Total with parameter color:red produces a span with style=color:red around Total.
      return "<span style=" + parameters[0] +">" + value + "</span>";
   }
}
