/*
 * Turns the value into a file-name-safe string. A value made only of dots becomes the same number
 * of underscores. Otherwise the value is cut to 255 characters, each of nine reserved characters
 * is replaced by an underscore, and the result is lowercased.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class tofilename extends FormatterBase implements RSBFormatter
{
    public tofilename()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | tofilename()]' desc='Converts the attribute value to a valid filename, replaces invalid characters with _.'>" + 
               "<ns prefix='Path'           name=http://www.vendor.example/formatters/path />" + 
               "<output desc='A valid file name.'/>" + 
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        String valid = value;
        // The reserved set is: double quote, colon, slash, asterisk, the two angle brackets,
        // question mark, backslash and pipe.
        char invalid[] = {'"', ':', '/', '*', '<', '>', '?', '\\', '|'};

        // A null value is returned as null; this check must come before any method is called on
        // value.
        if (value == null)
            return null;
        
        // If the file is all .'s.
        if ( value.replaceAll("\\.","").equals("") )
        {
            // "..." becomes "___". The empty string also matches the all-dots test and returns "".
            // This branch is neither length-capped nor lowercased.
            String valueNext = "";
            for(int i = 0; i < value.length(); i++)
            {
                valueNext += '_';
            }
            return valueNext;
        }
        else
        {
            // Limit the name to 255 characters.
            if (value.length()>255)
                valid = value.substring(0, 255);
            
            String valueNext = "";
            int existIndex = 0;
            // For each char, the inner loop scans invalid. existIndex only reaches invalid.length
            // when nothing matched, so "A:b/C.txt" ends up as "a_b_c.txt".
            for(int i = 0; i < valid.length(); i++)
            {
                for (existIndex = 0; existIndex<invalid.length; existIndex++)
                    if( valid.charAt(i) == invalid[existIndex])
                        break;
    
                if ( existIndex != invalid.length)
                    valueNext += "_";
                else
                    valueNext += valid.charAt(i);
            }
            
            // Lowercasing runs after truncation and replacement, so the result is never longer
            // than 255 chars.
            valueNext = valueNext.toLowerCase();
            
            return valueNext;
        }
    }
}
