/*
 * Evaluates one binary operator node of a parsed expression tree. Both children are evaluated with
 * the same parameter array and converted to double, then combined by the operator code fixed at
 * construction. Comparison and logical codes give 1 or 0. An unknown code or a non-numeric operand
 * gives the string "#Error!" instead of an exception.
 */
package belvomex.formatters;

class BinaryOperation extends Expression
{
  private int operator;
  private Expression left;
  private Expression right;

  public BinaryOperation(int op, Expression l, Expression r)
  {
    this.left = l;
    this.right = r;

    this.operator = op;
  }

  @Override
  protected Object evaluateObject(String[] params) throws ExpressionException {
    // Both sides are evaluated before the numeric check, so an ExpressionException from either
    // child propagates rather than turning into "#Error!".
    Object lo = this.left.evaluateObject(params);
    Object ro = this.right.evaluateObject(params);
    if ((!isNumeric(lo)) || (!isNumeric(ro)))
      return "#Error!";
    double lf = toDouble(lo); double rf = toDouble(ro);

    // operators are applied as right <op> left; comparisons and logic yield 1 or 0
    switch (this.operator)
    {
    case 41:
      return rf + lf;
    case 42:
      return rf - lf;
    case 31:
      return rf * lf;
    case 32:
      return rf / lf;
    case 33:
      return rf % lf;
    case 51:
      return (rf < lf) ? 1 : 0;
    case 53:
      return (rf >= lf) ? 1 : 0;
    case 54:
      return (rf > lf) ? 1 : 0;
    case 52:
      return (rf <= lf) ? 1 : 0;
    case 61:
      return (rf == lf) ? 1 : 0;
    case 62:
      return (rf != lf) ? 1 : 0;
    // Bitwise cases cast each operand to int first, so 5.9 and 3.2 under case 71 give 5 & 3 = 1.
    case 71:
      return (int)rf & (int)lf;
    case 91:
      return (int)rf | (int)lf;
    case 81:
      return (int)rf ^ (int)lf;
    // Only values above zero count as true, so -1 with 1 gives 0.
    case 101:
      return (rf > 0.0D) && (lf > 0.0D) ? 1 : 0;
    case 111:
      return ((rf > 0.0D) || (lf > 0.0D)) ? 1 : 0;
    case 21:
      return Math.pow(rf, lf);
    }
    return "#Error!";
  }

  @Override
  public int getIndex()
  {
    return this.right.getIndex();
  }
}
