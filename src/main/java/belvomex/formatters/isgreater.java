/*
 * Compares the attribute value with params[0] as doubles. It returns params[1] (default "true")
 * when the value is strictly greater and params[2] (default "false") otherwise.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class isgreater extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("(value[, ifgreater][, ifnotgreater])]' desc='Returns true(or ifgreater) if the attribute value is greater than the parameter value, false(or ifnotgreater) otherwise.'>").append("<ns prefix=Math             name=http://www.belvomex.com/formatters/math />").append("<input name='value' desc='The numeric value to compare with the attribute value.' required='true' />").append("<input name='ifgreater'    desc='Value returned if the attribute value is greater than the parameter value.' default='true'  />").append("<input name='ifnotgreater' desc='Value returned if the attribute value is not greater than the parameter value.' default='false' />").append("<output desc='The string true/false or ifgreater/ifnotgreater as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    // The comparison operand is required; omitting it throws before any parsing happens.
    if (params.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    // Both sides use 0.0 as the parseDouble fallback, so a non-numeric value is judged as that
    // fallback against the threshold.
    double x = Formatters.FormatterUtils.parseDouble(value, 0.0D);
    double y = Formatters.FormatterUtils.parseDouble(params[0], 0.0D);
    String ifGreater = (params != null) && (params.length > 1) ? params[1] : "true";
    String ifNotGreater = (params != null) && (params.length > 2) ? params[2] : "false";
    // The test is strict: equal values, such as "5" against "5", return ifNotGreater, as does
    // anything smaller.
    return x > y ? ifGreater : ifNotGreater;
  }
}
