/*
 * Treats the attribute value as a year and asks DateFormatter.isLeapYear about it. It returns
 * params[0] (default "true") for a leap year and params[1] (default "false") otherwise.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class isleap extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("([ifleap][, ifnotleap])]' desc='Returns true(or ifleap) if the year represented by the attribute value(4 digits) is a leap year. Otherwise returnes false(or ifnotleap).'>").append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />").append("<input name='ifleap'    desc='Value returned if the attribute value is a leap year.' default='true'  />").append("<input name='ifnotleap' desc='Value returned if the attribute value is not a leap year.' default='false' />").append("<output desc='True(or ifleap) if the year is leap. False(or ifnotleap) otherwise.' />").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    String ifLeap = (params != null) && (params.length > 0) ? params[0] : "true";
    String ifNotLeap = (params != null) && (params.length > 1) ? params[1] : "false";
    // An empty value gives the negative result directly, without parsing or calling isLeapYear.
    if (Formatters.FormatterUtils.isEmpty(value)) {
      return ifNotLeap;
    }
    // parseInt is given 1 as its fallback, so the result for unparseable text depends on what
    // isLeapYear reports for that fallback year.
    return Formatters.DateFormatter.isLeapYear(Formatters.FormatterUtils.parseInt(value, 1)) ? ifLeap : ifNotLeap;
  }
}
