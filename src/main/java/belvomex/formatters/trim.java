/*
 * Strips leading and trailing whitespace with String.trim and ignores any parameters. info()
 * returns the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class trim extends FormatterBase implements RSBFormatter
{
    public trim()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Trims leading and trailing whitespace from an attribute.'>");
        sb.append("<ns prefix=String         name=http://www.vendor.example/formatters/string />");
        sb.append("<output desc='The trimmed string.'/>");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // String.trim removes chars at or below U+0020 from both ends, so "  a b \t" gives "a b".
        // A null value throws NullPointerException.
        return value.trim();
    }
}
