/*
 * Reduces a string to its ASCII letters and digits. info() describes the formatter in rsb:info
 * markup, and format() walks the characters once, appending each one that falls in an accepted
 * range.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class toalphanum extends FormatterBase implements RSBFormatter
{
    public toalphanum()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Returns only the alpha-numeric characters in a string.'>");
        sb.append("<ns prefix=String         name=http://www.vendor.example/formatters/string />");
        sb.append("<output desc='An alpha-numeric string.'/>");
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
        // A char is kept if it is in a-z, A-Z or 0-9, so "Ab-3 ü_9" gives "Ab39". The params are
        // ignored, and a null value throws at toCharArray.
        for ( int i = 0; i < valueChars.length; i++)
        {
            char cTest = valueChars[i];
            if ( ((cTest>='a') && (cTest<='z')) ||
                 ((cTest>='A') && (cTest<='Z')) ||
                 ((cTest>='0') && (cTest<='9')) )
            {
                valueNext += cTest;
            }
        }

        return valueNext;
    }
}
