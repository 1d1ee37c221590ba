/*
 * Tests the attribute value against a regular expression given in params[0]. It returns params[1]
 * (default "true") on a match and params[2] (default "false") otherwise.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class ifmatches extends FormatterBase implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | ifmatches(value[, ifmatch][, ifnotmatch])]' desc='If attribute value matches the first parameter, returns the second parameter, otherwise the third.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value'      desc='The value that will be compared with the attribute value.' required='true' /><input name='ifmatch'    desc='Value returned if the attribute value matches with the parameter value.' default='true'  /><input name='ifnotmatch' desc='Value returned if the attribute value does not match the parameter value.' default='false' /><output desc='The result of the match.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    String ifMatch = "true";
    String ifNotMatch = "false";
    // The pattern is required; omitting it throws before any defaults are used.
    if (params.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter at least.");
    }
    if (params.length > 1) {
      ifMatch = params[1];
    }
    if (params.length > 2) {
      ifNotMatch = params[2];
    }
    // find() matches anywhere in the value, not the whole string, so "ab" matches "xaby". The
    // pattern is compiled on every call, and invalid syntax throws.
    return java.util.regex.Pattern.compile(params[0]).matcher(value).find() ? ifMatch : ifNotMatch;
  }
}
