/*
 * Returns params[0] (default "true") when the attribute value is non-empty and every char is a
 * letter or digit, and params[1] (default "false") otherwise.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isalphanum extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([ifalphanum][, ifnotalphanum]) ]' desc='Returns true(or ifalphanum) if all characters in the attribute value are alphanumeric and there is at least one character, false(or ifnotalphanum) otherwise.'>").append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").append("<input name='ifalphanum' desc='The value returned if attribute value is alphabetic or numeric.' default= 'true' />").append("<input name='ifnotalphanum' desc='The value returned if attribute value is not alphabetic or numeric.' default= 'false' />").append("<output desc='The string true/false or ifalphanum/ifnotalphanum as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    String ifAlphaNum = (params != null) && (params.length > 0) ? params[0] : "true";
    String ifNotAlphaNum = (params != null) && (params.length > 1) ? params[1] : "false";
    // An empty value yields the negative result, because the check needs at least one character.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return ifNotAlphaNum;
    }
    for (int i = 0; i < value.length(); i++) {
      // Stops at the first char that is neither a letter nor a digit, so "a1b2" passes but "a 1"
      // fails at the space.
      if (!Character.isLetterOrDigit(value.charAt(i))) {
        return ifNotAlphaNum;
      }
    }
    return ifAlphaNum;
  }
}
