/*
 * Searches all values of a multi-valued attribute for one equal to the first parameter and returns
 * its 1-based index, or -1 if none matches. It implements the formatter interface directly rather
 * than extending FormatterBase, so it receives the whole array.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;

public class arrayfind implements belvomex.RSBFormatter {
   public String info() {
          return "<rsb:info title='[rss:attr | arrayfind(substring)]' desc='Returns the index at which the string is found in the attribute array. The index is 1 based.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='searchstring' desc='The string to search for in the original value.' required='true' /><output desc='The index at which the string is found.  If the string is not found, -1 is returned.'/></rsb:info>";
      }

   public String format(String[] values, String[] parameters) {
        if (parameters.length < 1)
            throw new RSBException(FormatterUtils.getClassName(this), "Formatter accepts single valued parameter.");

        // The comparison is exact and case-sensitive, null entries are skipped and the first match
        // wins. So values a, b, b searched for b give 2.
        for (int i = 0; i < values.length ; i++) {
            String value = values[i];
            if (value != null && value.equals(parameters[0]))
               return FormatterUtils.formatInt(i + 1);
        }

        return FormatterUtils.formatInt(-1);
    }
}
