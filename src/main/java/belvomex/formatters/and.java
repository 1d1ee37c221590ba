/*
 * Returns true only when both the attribute value and the first parameter convert to true, and
 * false otherwise.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;

public class and extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | and(value)]' desc='Returns the AND of two values.  The values provided on each side must be 1/0, yes/no or true/false.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='value' desc='The boolean value to compare by.' required='true' /><output desc='The binary AND of the two inputs.'/></rsb:info>";
   }
   
   @Override
   public String format(String key, String[] parameters) {
      if (parameters.length < 1)
         throw new RSBException(FormatterUtils.getClassName(this), "You must provide at least one parameter.");
      
      // The parameter is read only when the value is true. An exception from either conversion
      // yields false instead of propagating, so unreadable input counts as false.
      try {
         if (!FormatterUtils.toBoolean(key, false))
            return "false";
      }
      catch (Exception e) {
         return "false";
      }
      
      try {
         return (FormatterUtils.toBoolean(parameters[0], false)) ? "true" : "false";
      }
      catch (Exception e) {
         return "false";
      }

   }

}
