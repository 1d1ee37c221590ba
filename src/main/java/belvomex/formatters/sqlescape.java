/*
 * Rewrites the attribute value as a single-line SQL expression: runs of ordinary characters become
 * quoted literals, and each quote, carriage return, line feed and tab becomes its own character
 * expression. These pieces are joined with + for SQL or || for SQLite. format sets the dbMode
 * field, which escapeChar then reads.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class sqlescape extends FormatterBase implements RSBFormatter {

  // 0 = SQL, 1 = SQLite
  private int dbMode = 0;
  private static final char[] HEX_DIGITS = { 
      '0', '1', '2', '3','4','5','6','7','8','9','A','B','C','D','E','F' };

  public String info() {
    return "<rsb:info title='[rss:attr | sqlescape()]' desc='Returns the string represented by the attribute value converted to a sql-escaped, single line string.'>" +
    "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
    "<input name='dbtype' desc='The database type to encode.' default='SQL' values='SQL,SQLite' />" +
    "<output desc='A sql-escaped version of the attribute value.'/>" +
    "</rsb:info>";
  }

  @Override
  public String format(String value, String[] options) {
    // dbMode is reset on every call so the previous call's dialect does not carry over, and
    // escapeChar depends on it being set here first.
    dbMode = 0;
    if(options != null && options.length > 0) {
      if(options[0].toLowerCase().equals("sqlite")) {
        dbMode = 1;
      }
    }
    // An empty value becomes the empty literal ''.
    if(value.length() == 0) {
      return "''";
    }
    String concatstring = "";
    switch(dbMode) {
      case 0 : concatstring = "+"; 
        break;
      case 1 : concatstring = "||";
        break;
    }
    String returnValue = "";
    boolean incharstring = false;
    for(int i=0;i<value.length();i++) {
      char c = value.charAt(i);
      switch(c) {
        // Traced for it's in SQL mode: the literal 'it' is closed, + CHAR(39) is appended, then +
        // 's' is opened and closed at the end, giving 'it' + CHAR(39) + 's'.
        case '\'':
        case '\r':
        case '\n':
        case '\t':
          if(incharstring) {
            returnValue += "' ";
          incharstring = false;
          }
          if(returnValue.length() > 0) {
            returnValue += concatstring + " ";
          }
          returnValue += escapeChar(c) + " ";
          break;
        default:
          if(!incharstring) {
            if(returnValue.length() > 0) {
              returnValue += concatstring + " ";
            }
            returnValue += "'";
            incharstring = true;
          }
          returnValue += c;
          break;
      }
    }
    if(incharstring)
      returnValue += "'";
    return returnValue;
  }
  
  private String escapeChar(char c) {
    switch(dbMode) {
      case 0: return "CHAR("+(int)c+")";
      case 1: {
        // In SQLite mode only the low 8 bits of the character are kept and written as two hex
        // digits, so the quote becomes x'27'.
        byte b = (byte)c;
        return "x'" + HEX_DIGITS[(b >> 4) & 0xf] + HEX_DIGITS[b & 0xf] + "'";
      }
      default: return "";
    }
  }
}
