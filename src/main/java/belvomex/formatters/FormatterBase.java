/*
 * Base class for formatters that take one attribute value. The array overload requires exactly one
 * non-null value and passes it to the abstract string overload. Any exception raised inside,
 * including its own checks and those from the subclass, is rethrown as an RSBException with the
 * class name and the extracted message.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;

public abstract class FormatterBase {
   public abstract String format(String value, String[] parameters);
   
   public String format(String[] values, String[] parameters) {
      try {
         if (values.length > 1)
            throw new RSBException(FormatterUtils.getClassName(this), "This formatter accepts only single valued attributes.");
         
         if (values.length < 1 || values[0] == null)
            throw new RSBException(FormatterUtils.getClassName(this), "The attribute does not exist. This formatter cannot be called with non-existent attributes.");
   
         return format(values[0], parameters);
      } 
      catch (Exception e) {
         throw new RSBException(FormatterUtils.getClassName(this), FormatterUtils.getExceptionMessage(e));
      }
   }
}
