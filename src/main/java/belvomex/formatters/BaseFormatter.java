/*
 * Base for formatters that take exactly one attribute value. Subclasses implement format(String,
 * String[]), and the array overload checks the value count, passes the single value on, and
 * rethrows any exception as an RSBException tagged with the formatter's name.
 */
package belvomex.formatters;

import belvomex.RSBException;

public abstract class BaseFormatter {
  public abstract String format(String value, String[] params);

  /**
   * A length of 0 or more than 1 is rejected. A null array makes values.length throw, and that
   * error is also rewrapped by the catch below.
   */
  public String format(String[] values, String[] params) {
    try {
      if (values.length > 1) {
        throw new RSBException(Formatters.FormatterUtils.getName(this), "This formatter accepts only single valued attributes.");
      }
      if (values.length < 1) {
        throw new RSBException(Formatters.FormatterUtils.getName(this), "Attribute value is required.");
      }
      return format(values[0], params);
    } catch (Exception e) {
      // getMessage(e) keeps the cause's text, while getName(this) tags the error with this
      // formatter's name.
      throw new RSBException(Formatters.FormatterUtils.getName(this), Formatters.FormatterUtils.getMessage(e));
    }
  }
}
