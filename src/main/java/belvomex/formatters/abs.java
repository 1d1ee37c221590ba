/*
 * Converts a text attribute to a double, takes its absolute value and returns the result formatted
 * as text; info() supplies the descriptor markup for this formatter.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class abs extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | " + FormatterUtils.getClassName(this) + "()]' desc='Returns the absolute value of the numeric attribute value.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><output desc='The absolute value of the specified attribute value.'/></rsb:info>";
   }
   
   @Override
   public String format(String attr, String[] parameters) {
      double value = FormatterUtils.toDouble(attr, 0.0);
      // For example, an attribute of "-3.5" is formatted from 3.5.
      return FormatterUtils.formatDouble(Math.abs(value));
   }
}
