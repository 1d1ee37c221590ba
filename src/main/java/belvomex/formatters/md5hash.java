/*
 * Hashes the attribute value with MD5 and returns the 16-byte digest encoded as Base64.
 */
package belvomex.formatters;

import java.security.MessageDigest;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class md5hash extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | md5hash()]' "
				+ "desc='Computes the MD5 hash of the attribute value.'>"
				+ "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />"
				+ "<output desc='The base64 encoded MD5 hash.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		try {
			
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Hashing the UTF-8 bytes makes the result independent of the platform's default
			// charset.
			byte[] bytes = attr.getBytes("utf-8");
			byte[] digest = md.digest(bytes);
			return Formatters.FormatterUtils.encodeBase64(digest);
			
		} catch (Exception e) {
			// Any failure, including a missing MD5 provider or encoding, is rethrown as an
			// RSBException carrying the original message.
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					e.getMessage());
		}
	}

}
