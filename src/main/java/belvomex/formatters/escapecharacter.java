/*
 * Formatter that prefixes every occurrence of one character in the attribute value with an escape
 * character. Both characters are taken from the first character of the two required parameters.
 * Two of the character in a row are treated as already escaped and collapse to a single unescaped
 * copy.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class escapecharacter
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | escapecharacter(toescape, escapewith)]' desc='Escapes toescape with escapewith.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><input name='toescape' desc='The character to escape.' required='true' /><input name='escapewith' desc='The character to escape the character.' required='true' /><output desc='The escaped string.'/></rsb:info>";
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    // Fewer than two parameters throws. Longer parameters only contribute their first character.
    if (parameters.length < 2) {
      throw new RSBException(FormatterUtils.formatterName(this), "You passed an incorrect number of arguments to " + FormatterUtils.formatterName(this));
    }

    // An empty toescape or escapewith falls through to the exception at the end.
    if ((parameters[0].length() > 0) && (parameters[1].length() > 0))
    {
      String strResult = "";
      char toEscape = parameters[0].charAt(0);
      char escapeWith = parameters[1].charAt(0);

      for (int i = 0; i < strInput.length(); i++)
      {
        char curCh = strInput.charAt(i);
        if (curCh == toEscape)
        {
          // Trace with toescape ' and escapewith \: "it's" becomes "it\'s", while "it''s" becomes
          // "it's" because the pair is consumed by the extra i++.
          if (i + 1 < strInput.length())
          {
            // a doubled character is kept once and not escaped
            if (strInput.charAt(i + 1) == toEscape)
            {
              strResult = strResult + strInput.charAt(i);
              i++;
            }
            else
            {
              strResult = strResult + escapeWith + strInput.charAt(i);
            }
            
          }
          else
          {
            // A final occurrence has no following character to pair with, so it is always escaped.
            strResult = strResult + escapeWith + strInput.charAt(i);
          }
        }
        else {
          strResult = strResult + strInput.charAt(i);
        }
      }

      return strResult;
    }

    // Reached only when either of the first two parameters is empty.
    throw new RSBException(FormatterUtils.formatterName(this), "You passed incorrect arguments to " + FormatterUtils.formatterName(this));
  }
}
