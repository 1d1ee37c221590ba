/*
 * Leaf of the expression tree that turns its source text into a Double, either from a literal
 * number or from an "@pN" reference into the evaluation parameters. Every failure surfaces as an
 * ExpressionException carrying the operand's source position.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

class ValueOperand extends Expression
{
  private String text;
  int position;

  public ValueOperand(int position, String text)
  {
    this.position = position;
    this.text = text;
  }

  @Override
  protected Object evaluateObject(String[] params) throws ExpressionException {
    try {
      // "@pN" refers to the N-th parameter, counted from 1
      if (this.text.startsWith("@p")) {
        // With -1 as parseInt's fallback, "@p3" maps to index 2 and "@p0" maps to -1, which the
        // check below rejects.
        int index = FormatterUtils.parseInt(this.text.substring(2), -1) - 1;
        if ((params == null) || (params.length <= 0) || (index <= -1)) {
          throw new ExpressionException(this.position, "Unable to convert the value [" + this.text + "] to double.");
        }
        return Double.valueOf(FormatterUtils.parseDouble(params[index], 0.0D));
      }
      return Double.valueOf(FormatterUtils.parseDouble(this.text, 0.0D));
    } catch (Exception ex) {
    }
    // An index past the end of params also ends up here, because its exception is swallowed by the
    // catch above.
    throw new ExpressionException(this.position, "Unable to convert the value [" + this.text + "] to double.");
  }

  @Override
  public int getIndex()
  {
    return this.position;
  }
}
