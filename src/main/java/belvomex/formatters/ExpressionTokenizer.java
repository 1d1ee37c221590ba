/*
 * Splits an expression string into tokens, one per nextToken call, keeping its read position
 * between calls. Operands are runs of letters, digits, '.' and '@'; true and false in any case
 * come back as 1 and 0. Operators are single symbols or the pairs !=, **, &&, ||, <=, >= and ==.
 * Spaces are skipped, getTokenType reports the kind of the last token, and an empty string marks
 * the end of input. For x>=2 the calls return x, >=, 2 and then an empty string.
 */
package belvomex.formatters;

import belvomex.formatters.Formatters.FormatterUtils;

class ExpressionTokenizer {
   private String source;
   private int position;
   private int tokenType; //-1 = none yet, 1 = operator, 2 = operand
   
   public ExpressionTokenizer(String source) {
      this.source = source;
      this.position = 0;
      this.tokenType = -1;
   }
   
   public String nextToken() throws ExpressionException {
      //Return the source as is if it is empty.
      if (FormatterUtils.isNullOrEmpty(source)) return source;
      
      // Reset so each token's kind is decided by its first non-space character.
      tokenType = -1;
      
      char ch;
      StringBuffer result = new StringBuffer();
      
      while (position < source.length()) {
         ch = source.charAt(position);
         
         //Skip spaces.
         if (Character.isSpaceChar(ch)) {}
         //Characters to be considered part of a number.
         else if (Character.isDigit(ch) || ch == '.' || ch == '@') {
            if (tokenType == -1) tokenType = 2;
            if (tokenType == 2) {
               // A leading dot gets a zero in front, so .5 is returned as 0.5.
               if (ch == '.' && result.length() == 0)
                  result.append('0');
               result.append(ch);
            }
            else if (tokenType == 1)
               break;
         }
         //Letters are considered part of an operand.
         else if (Character.isLetter(ch)) {
            if (tokenType == -1) tokenType = 2;
            if (result.length() > 0)
               result.append(ch);
            else {
               // matchWord moves position past the whole word, so returning here skips the
               // increment at the end of the loop.
               if (matchWord("true")) return "1";
               else if (matchWord("false")) return "0";
               else result.append(ch);
            }
         }
         //Any other character starts an operator.
         else {
            if (tokenType == -1) tokenType = 1;
            // An operator token is one symbol, possibly with a matching second character, and
            // position is moved past it before returning.
            if (tokenType == 1) {
               result.append(ch);
               switch (ch) {
                  case '!': consumeIfNext(result, '='); break;
                  case '*': consumeIfNext(result, '*'); break;
                  case '&': consumeIfNext(result, '&'); break;
                  case '|': consumeIfNext(result, '|'); break;
                  case '<': consumeIfNext(result, '='); break;
                  case '>': consumeIfNext(result, '='); break;
                  case '=':
                     // A lone = is rejected, and the exception reports position + 1.
                     if (!consumeIfNext(result, '=')) throw new ExpressionException(position+1, "Unknown operator.");
                     break;
               }
               position++;
               break;
            }
            else if (tokenType == 2) {
               // A symbol ends an operand without being consumed, so it starts the next token.
               break;
            }
         }
         position++;
      }
      
      return result.toString();
   }
   
   public int getPosition() {
      return position;
   }
   
   public int getTokenType() {
      return tokenType;
   }
   
   /**
    * Indicates whether the source section following current position
    * contains the word provided.
    */
   private boolean matchWord(String word) {
      int len = word.length();
      if (source.length() >= position+len) {
         if (source.substring(position, position+len).toLowerCase().equals(word.toLowerCase())) {
            position += len;
            return true;
         }
      }
      
      return false;
   }
   
   private boolean consumeIfNext(StringBuffer result, char ch) {
      // Looks one character ahead. On a match the character is appended and position moves onto
      // it, and the caller's own increment then steps past it.
      if ((position + 1 < source.length()) && source.charAt(position+1) == ch) {
         result.append(ch);
         position++;
         return true;
      }
      
      return false;
   }
}
