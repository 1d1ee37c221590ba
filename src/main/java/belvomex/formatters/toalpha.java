/*
 * Keeps only the ASCII letters of the input and drops every other character. info() returns the
 * rsb:info metadata that describes the formatter, and format() does the filtering in one pass.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class toalpha extends FormatterBase implements RSBFormatter
{
    public toalpha()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        // The title takes its function name from className(this), so the advertised name comes
        // from the class rather than a literal.
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Returns only the alpha characters in a string.'>");
        sb.append("<ns prefix=String         name=http://www.vendor.example/formatters/string />");
        sb.append("<output desc='An alpha character string.'/>");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        String valueNext = "";
        char[] valueChars = value.toCharArray();
        // Each char is tested only against the ranges a-z and A-Z, so digits, spaces and accented
        // letters are dropped: "a1-B é" gives "aB". A null value fails at toCharArray, an empty
        // value returns "", and params are never read.
        for ( int i = 0; i < valueChars.length; i++)
        {
            char cTest = valueChars[i];
            if ( ((cTest>='a') && (cTest<='z')) ||
                 ((cTest>='A') && (cTest<='Z')))
            {
                valueNext += cTest;
            }
        }

        return valueNext;
    }
}
