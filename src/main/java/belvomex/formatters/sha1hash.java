/*
 * Hashes the UTF-8 bytes of the attribute value with SHA-1 and returns the 20-byte digest as
 * base64 text from FormatterUtils.base64Encode.
 */
package belvomex.formatters;

import java.security.MessageDigest;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class sha1hash extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | sha1hash()]' desc='Computes SHA1 of the attribute value.'>" +
    "<ns prefix=Miscellaneous    name=http://www.vendor.example/formatters/misc />" +
    "<output desc='The base64 encoded SHA1 hash.'/>" +
    "</rsb:info>";

}
  
  @Override
  public String format(String value, String[] options) {
    try {
      MessageDigest digestor = MessageDigest.getInstance("SHA-1"); 
      byte[] sha = digestor.digest(value.getBytes("utf-8"));
      return FormatterUtils.base64Encode(sha);
    } catch (Exception ex) {
      // Any failure, including a missing SHA-1 provider or charset, is rethrown as an RSBException
      // named after this formatter with the original message.
      throw new RSBException(FormatterUtils.formatterName(this), ex.getMessage());
    }
  }

}
