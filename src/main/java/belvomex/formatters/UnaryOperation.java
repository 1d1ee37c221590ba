/*
 * Evaluates a one-operand expression node: it evaluates the child expression with the same params
 * and applies the operator code to the child's numeric value.
 */
package belvomex.formatters;

class UnaryOperation extends Expression {
  private int operator;
  private Expression operand;

  public UnaryOperation(int operator, Expression operand) {
    this.operator = operator;
    this.operand = operand;
  }

  @Override
  protected Object evaluateObject(String[] params) throws ExpressionException {
    Object value = this.operand.evaluateObject(params);
    // A non-numeric operand, or an operator code outside the three cases, falls through to the
    // "#Error!" string instead of throwing.
    if (isNumeric(value)) {
      double d = toDouble(value);
      // 11: negation, 12: logical not, 13: bitwise complement
      switch (this.operator) {
        case 11:
          return Double.valueOf(0.0D - d);
        case 12:
          // Only values above zero count as true, so 5 gives 0, while both 0 and -3 give 1.
          return Integer.valueOf(d > 0.0D ? 0 : 1);
        case 13:
          // The cast truncates toward zero before complementing, so 2.7 becomes 2 and ~2 yields
          // -3.
          return Integer.valueOf(~(int) d);
        default:
          break;
      }
    }
    return "#Error!";
  }

  @Override
  public int getIndex() {
    // The node reports its operand's index, because it has no position of its own.
    return this.operand.getIndex();
  }
}
