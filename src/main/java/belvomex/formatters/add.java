/*
 * Adds the first parameter to the attribute value, both read as doubles, and formats the sum.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class add extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | " + FormatterUtils.getClassName(this) + "([value])]' desc='Returns the sum of the numeric attribute value and the value specified by the parameter.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='value' desc='The numeric value to add to the specified attribute value. Default is 1.' default='1'/><output desc='Result of adding the specified parameter value to the attribute value.'/></rsb:info>";
   }

   @Override
   public String format(String attr, String[] parameters) {
      double add = 1, d = FormatterUtils.toDouble(attr, 0.0);
      if (parameters != null && parameters.length > 0)
	      add = FormatterUtils.toDouble(parameters[0], 1.0);

	   return FormatterUtils.formatDouble(d + add);
   }
}
