/*
 * Parses an infix expression string into a tree of operand and operator nodes and evaluates that
 * tree against a string context. parse reads tokens from ExpressionTokenizer, pushes each value as
 * a ValueOperand, and resolves operators with a second stack of integer operator indices whose
 * tens digit sets the binding group. applyOperator pops operands and pushes a UnaryOperation or
 * BinaryOperation node in their place. The index of the last operator applied is stored on the
 * returned root, and evaluate uses it to decide whether a numeric result is reported as
 * "true"/"false" or as a number.
 */
package belvomex.formatters;

import java.util.Stack;

import belvomex.formatters.Formatters.FormatterUtils;

abstract class Expression {
	
	/**
	 * Stays -1 unless parse sets it on the root; a lone value with no operators keeps -1, so
	 * evaluate formats it as a number.
	 */
	int index = -1;

	protected Expression() {
	}
	
	public static final Expression parse(String expr) throws ExpressionException {
		
		// Empty input yields null rather than a tree, so callers must check before calling
		// evaluate.
		if (FormatterUtils.isEmpty(expr)) 
			return null; 
		
		int rootIndex = -1;
		Stack<Expression> operands = new Stack<Expression>();
		Stack<Integer> actions = new Stack<Integer>();
		// bottom-of-stack marker, larger than any operator index
		actions.push(100000);
		
		ExpressionTokenizer tokenizer = new ExpressionTokenizer(expr);
		
		String token;
		// Starting at 100000 makes a leading '-' count as unary, because operatorIndex treats any
		// previous index of 10 or more as a non-value. previousType -1 means no token has been
		// read yet.
		int operation = 100000;
		int previousType = -1;
		
		try
		{
			while(!FormatterUtils.isEmpty(token = tokenizer.nextToken())) 
			{
				switch (tokenizer.getTokenType()) 
				{
				case 1: // operator
					
					operation = operatorIndex(token, previousType, operation);
					
					if (operation > 10) 
					{
						// Pops every stacked operator in the same or a tighter group, which makes
						// binary operators left-associative. Example: '+' (41) gives limit 50, so
						// 11–13, 21, 31–33, 41 and 42 are applied, and the loop stops at '<' (51),
						// '(' (1) or the marker.
						int limit = 10 * (operation / 10 + 1);
						// Unary operators (11–13) get limit 10, and no index can be both below 10
						// and above 10, so nothing is popped and prefix operators stack up. For
						// example, "- - x" nests.
						if (limit == 20) { limit = 10; }
						
						int lastPriority;
						while ((lastPriority = popInt(actions)) < limit && lastPriority > 10) 
						{
							applyOperator(operands, lastPriority);
						}
						
						actions.push(lastPriority);
						actions.push(operation);
					}
					else if (operation == 1) 
					{ 
						actions.push(operation); 
					} 
					else if (operation == 2) 
					{
						// Applies operators until a value of 10 or less, normally the matching '('
						// (1), which is popped here and discarded.
						int lastPriority = - 1;
						while ((lastPriority = popInt(actions)) > 10) 
						{
							rootIndex = lastPriority;
							applyOperator(operands, lastPriority);
						}
					}
					
					break;
					
				case 2: // value
					
					Expression operand = new ValueOperand(tokenizer.getPosition(), token);
					operands.push(operand);
					break;
					
				default:
					throw new ExpressionException(tokenizer.getPosition(), "Unknow token: " + token + ".");
				}
				
				// Read by operatorIndex on the next operator to tell a unary '-' from a binary
				// one.
				previousType = tokenizer.getTokenType();
			}
			
			int lastPriority = - 1;
			
			// This drains the remaining operators down to the marker. Operators applied here or at a
			// ')' set rootIndex, so the last one applied becomes the root.
			while ((lastPriority = popInt(actions)) < 100000) 
			{
				rootIndex = lastPriority;
				applyOperator(operands, lastPriority);
			}

		}
		catch (ExpressionException ex)
		{
			// Errors raised with position -1 by operatorIndex or applyOperator get the tokenizer's
			// current position.
			if (ex.getPosition() == - 1) {
				ex.setPosition(tokenizer.getPosition());
			}
			
			throw ex;
		}
		catch (Exception e)
		{
			// Any other exception, such as popping an empty stack, is wrapped with the current
			// position.
			throw new ExpressionException(tokenizer.getPosition(), FormatterUtils.errorMessage(e));
		}

		// Exactly one tree must remain; for example, "1 2" leaves two operands and fails.
		if (operands.size() != 1)
		{
			throw new ExpressionException(- 1, "Invalid expression");
		}
		
		Expression expression = operands.pop();
		expression.index = rootIndex;
		
		return expression;	
	}
	
	/**
	 * A result of "#Error!" raises an exception. A numeric result under a comparison or logical
	 * root (51–54, 61, 62, 101, 111 or 12) becomes "true" when above 0 and "false" otherwise.
	 * Every other result goes through formatDouble.
	 */
	public String evaluate(String[] context) throws ExpressionException {
		
		Object result = evaluateObject(context);
		
		if ("#Error!".equals(result)) {
			throw new ExpressionException(this.getIndex(), "Unable to evaluate the expr. Index: " + getIndex() + ".");
		}
		
		// Non-numeric results become NaN here before formatting.
		double number = toDouble(result);
		if (isNumeric(result) && (index == 51 || index == 52 || index == 53 || index == 54 || index == 61 ||
				index == 62 || index == 101 || index == 111 || index == 12)) {
			
			return number > 0 ? "true" : "false";
		}
		return FormatterUtils.formatDouble(number);
	}
	
	public abstract int getIndex();
	
	protected abstract Object evaluateObject(String[] context) throws ExpressionException;
	
	private static int popInt(Stack<Integer> stack) { return stack.pop(); }

	/**
	 * Maps an operator token to its index, where the tens digit is the binding group and a lower
	 * group binds tighter. previousToken is the last operator index chosen.
	 */
	private static int operatorIndex(String token, int previousType, int previousToken) 
		throws ExpressionException 
	{
		if (token.equals("(")) {
			return 1;           // (
		}
		
		if (token.equals(")")) {
			return 2;           // )
		}

		// Example: in "3 - -2", the first '-' follows a value and becomes 42, and the second
		// follows operator 42 and becomes 11.
		if (token.equals("-")) {
			// '-' is unary (11) only when the previous token was not a value and the last operator
			// is '(' or has an index of at least 10. Otherwise it is binary (42).
			return previousType != 2 && (previousToken >= 10 || previousToken == 1) ? 11 : 42;
		}
		
		if (token.equals("!")) {
			return 12;          // !
		}
		
		if (token.equals("~")) {
			return 13;          // ~
		}
		
		if (token.equals("**")) {
			return 21;          // **
		}
		
		if (token.equals("*")) {
			return 31;          // *
		}
		
		if (token.equals("/")) {
			return 32;          // /
		}
		
		if (token.equals("%")) {
			return 33;          // %
		}
		
		if (token.equals("+")) {
			return 41;          // +
		}

		if (token.equals("<")) {
			return 51;          // <
		}
		
		if (token.equals("<=")) {
			return 52;          // <=
		}
		
		if (token.equals(">=")) {
			return 53;          // >=
		}
		
		if (token.equals(">")) {
			return 54;          // >
		}

		if (token.equals("==")) {
			return 61;          // ==
		}
		
		if (token.equals("!=")) {
			return 62;          // !=
		}

		if (token.equals("&")) {
			return 71;          // &
		}

		if (token.equals("^")) {
			return 81;          //  ^
		}

		if (token.equals("|")) {
			return 91;          // |
		}

		if (token.equals("&&")) {
			return 101;         // &&
		}

		if (token.equals("||")) {
			return 111;         // ||
		}

		// Thrown with position -1, which parse replaces with the tokenizer position.
		throw new ExpressionException(- 1, "Cannot parse operator: " + token + ".");
		
	}
	
	/**
	 * Reverse of operatorIndex, used only to build error messages; both 11 and 42 map back to "-".
	 */
	private static String operatorSymbol(int index) throws ExpressionException 
	{
		switch (index) 
		{
		case 1:
			return "(";

		case 2:
			return ")";

		case 11:
			return "-";

		case 12:
			return "!";

		case 13:
			return "~";

		case 21:
			return "**";

		case 31:
			return "*";

		case 32:
			return "/";

		case 33:
			return "%";

		case 41:
			return "+";

		case 42:
			return "-";

		case 51:
			return "<";

		case 52:
			return "<=";

		case 53:
			return ">=";

		case 54:
			return ">";

		case 61:
			return "==";

		case 62:
			return "!=";

		case 71:
			return "&";

		case 81:
			return "^";

		case 91:
			return "|";

		case 101:
			return "&&";

		case 111:
			return "||";
		}

		throw new ExpressionException(- 1, "Unknown operator index.");		
	}
	
	/**
	 * Unary operators 11–13 take one operand and every other index takes two. The first operand
	 * popped is the right-hand one, pushed last, and it is passed to BinaryOperation before the
	 * left-hand one.
	 */
	private static void applyOperator(Stack<Expression> operands, int operation) throws ExpressionException 
	{
		if (operands.size() < 1)
		{
			throw new ExpressionException(- 1, "Missing operands for " + operatorSymbol(operation) + ".");	
		}
		
		Expression first = operands.pop();

		if (operation == 11 || operation == 12 || operation == 13) 
		{
			operands.push(new UnaryOperation(operation, first));
			return;
		}

		if (operands.size() < 1) 
		{
			throw new ExpressionException(- 1, "Missing operands for " + operatorSymbol(operation) + ".");
		}
		
		Expression second = operands.pop();
		operands.push(new BinaryOperation(operation, first, second));
	}

	/**
	 * Only Double and Integer count as numeric, so evaluate treats any other result type as
	 * non-boolean.
	 */
	protected static boolean isNumeric(Object value) {
		return value instanceof Double || value instanceof Integer;
	}

	/**
	 * Null or any other type gives NaN, since instanceof is false for them.
	 */
	protected static double toDouble(Object value) {
		
		if(value instanceof Double) {
			return ((Double) value).doubleValue();
		}
		
		if (value instanceof Integer) {
			return ((Integer) value).doubleValue();
		}

		return Double.NaN;
	}
	
}
