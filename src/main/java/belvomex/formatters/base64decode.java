/*
 * Base64-decodes the attribute value through FormatterUtils, returning an empty string for a null
 * or empty value without calling the decoder.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class base64decode extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title = '[rss:attr | base64decode()]' desc='Converts the attribute value to an Base64 decoded string.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The result of Base64 decoding.'/></rsb:info>";
   }

   @Override
   public String format(String key, String[] parameters) {
      if (FormatterUtils.isNullOrEmpty(key))
         return "";

      return FormatterUtils.base64Decode(key);
   }

}
