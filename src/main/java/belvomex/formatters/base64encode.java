/*
 * Base64-encodes the attribute value through FormatterUtils, returning an empty string for a null
 * or empty value without calling the encoder.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

public class base64encode extends FormatterBase implements belvomex.RSBFormatter {
   public String info() {
      return "<rsb:info title = '[rss:attr | base64encode()]' desc='Converts the attribute value to an Base64 encoded string.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The result of Base64 encoding.'/></rsb:info>";
   }

   @Override
   public String format(String key, String[] parameters) {
      if (FormatterUtils.isNullOrEmpty(key))
         return "";

      return FormatterUtils.base64Encode(key);
   }
}
