/*
 * Returns params[0] (default "true") when the attribute value is non-empty and every char is a
 * letter, and params[1] (default "false") otherwise. A null params array is allowed.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isalpha extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([ifalpha][, ifnotalpha])]' desc='Returns true(or ifalpha) if all characters in the attribute value are alphabetic and there is at least one character, false(or ifnotalpha) otherwise.'>").append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").append("<input name='ifalpha' desc='The value returned if attribute value is alphabetic.' default= 'true' />").append("<input name='ifnotalpha' desc='The value returned if attribute value is not alphabetic.' default= 'false' />").append("<output desc='The string true/false or ifalpha/ifnotalpha as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    String ifAlpha = (params != null) && (params.length > 0) ? params[0] : "true";
    String ifNotAlpha = (params != null) && (params.length > 1) ? params[1] : "false";
    // An empty value is never alphabetic, so it returns the negative result before the loop.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return ifNotAlpha;
    }
    for (int i = 0; i < value.length(); i++) {
      // The check is per char and stops at the first non-letter, so "abc1" fails at '1'. Digits,
      // spaces and punctuation all fail.
      if (!Character.isLetter(value.charAt(i))) {
        return ifNotAlpha;
      }
    }
    return ifAlpha;
  }
}
