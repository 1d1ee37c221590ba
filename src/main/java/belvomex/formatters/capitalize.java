/*
 * Upper-cases the first character of the attribute value when it is a letter and leaves the rest
 * unchanged. So hello world becomes Hello world and 1abc stays as it is; null or empty input gives
 * an empty string.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class capitalize extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title='[rss:attr | capitalize()]' desc='Returns the original attribute value with only its first character capitalized.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The attribute value with its first letter capitalized.'/></rsb:info>";
   }
   
   @Override
   public String format(String value, String[] parameters) {
      if (FormatterUtils.isNullOrEmpty(value))
         return "";
      
      char first = value.charAt(0);
      if (Character.isLetter(first))
         first = Character.toUpperCase(first);
      
      return first + value.substring(1);
   }
}
