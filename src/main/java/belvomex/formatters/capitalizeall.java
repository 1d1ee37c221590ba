/*
 * Upper-cases the first letter of each word and leaves every other character as it was; null or
 * empty input gives an empty string.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class capitalizeall extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | capitalizeall()]' desc='Returns the original attribute value with the first character of all words capitalized.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The attribute value with the first letter of all words capitalized.'/></rsb:info>";
   }

   @Override
   public String format(String value, String[] parameters) {
      if (FormatterUtils.isNullOrEmpty(value))
         return "";

      StringBuffer builder = new StringBuffer();

      char c;
      boolean toCapitalize = true;
      char[] chars = value.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         c = chars[i];
         if (toCapitalize && Character.isLetter(c)) {
            builder.append(Character.toUpperCase(c));
            toCapitalize = false;
         }
         else
            builder.append(c);

         // Space, period, double quote, CR and LF each start a new word. The flag then stays set
         // across non-letters, so a.(x becomes A.(X and 3rd becomes 3Rd, while a hyphen does not
         // start a word.
         if (c == ' ' || c == '.' || c == '\"' || c == '\r' || c == '\n')
            toCapitalize = true;
      }

      return builder.toString();
   }
}
