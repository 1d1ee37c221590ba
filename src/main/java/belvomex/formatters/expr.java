/*
 * Formatter that evaluates the arithmetic and logical expression given as its first parameter,
 * ignoring the attribute value, and returns the result text of the parsed Expression tree. Parse
 * or evaluation errors become a FormatterException whose text quotes the expression and marks the
 * failing position. main runs a fixed set of sample expressions against expected result strings
 * and prints pass or fail for each.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterException;
import belvomex.formatters.Formatters.FormatterUtils;

public class expr
  extends BaseFormatter
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | expr(expression)]' desc='Evaluate mathematical expression.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='expression' desc='The expression'/><output desc='The value of expression.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    if (parameters.length < 1) {
      throw new RSBException(FormatterUtils.formatterName(this), "Formatter accepts single valued parameter.");
    }
    String exp = parameters[0];
    // An empty expression is returned unchanged instead of being parsed.
    if (FormatterUtils.isEmpty(exp)) return exp;
    try
    {
      // Evaluation gets null parameters, so an "@pN" operand in the expression fails with an
      // ExpressionException.
      return Expression.parse(exp).evaluate(null);
    }
    catch (ExpressionException ex) {
      String text = "Invalid expression syntax.";
      // A position of 3 adds two spaces before the caret. A position of 0 or less gives only the
      // plain message.
      if (ex.getPosition() > 0)
      {
        // mark the failing position with a caret under the expression
        text = text + FormatterUtils.QUOTE + exp + FormatterUtils.QUOTE;
        for (int i = 0; i < ex.getPosition() - 1; ++i)
          text = text + " ";
        text = text + "^";
      }
      throw new FormatterException(text);
    }
  }

  /**
   * Self-check entry point. It prints one line per case and does not stop at a failure.
   */
  public static void main(String[] args)
  {
    assertExpression("12+34+56+78+90", "270");
    assertExpression("-15*2+3*(1+2)", "-21");
    assertExpression("1+((2-3)*4/5%(6+7)-8)*9", "-78.2");
    assertExpression("-1--1", "0");
    assertExpression("1.1+2.2-3.3*4.4/5.5%6.6", "0.6600000000000001");
    assertExpression("~1|2&3^4", "-2");
    assertExpression("true || true && false", "true");
    assertExpression("1>=2 || 3!=4 && 5<=5", "true");
    assertExpression("1+2-3* 4/5 >=6<=7", "true");
    assertExpression("1+2-3* 4/5 >=6<=7>8 <9&&10||11& 12|13**14%15^(16+17)", "true");
    assertExpression("!!!!true+~~~~~2", "-2");
    assertExpression("3**3*2", "54");
  }

  private static void assertExpression(String exp, String expected) {
    try {
      String result = Expression.parse(exp).evaluate(null);
      // Results are compared as exact strings, so the number formatting, such as "270" with no
      // decimal part, is part of what each case checks.
      if (result.equals(expected))
        System.out.println("Passed...");
      else
        System.out.println("Failed:[calc:" + exp + ", expected:" + expected + ", result:" + result + "]...");
    }
    catch (ExpressionException ex) {
      System.out.println("Failed:" + FormatterUtils.errorText(ex));
    }
  }
}
