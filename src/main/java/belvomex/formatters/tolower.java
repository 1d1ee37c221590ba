/*
 * Lowercases the whole value with String.toLowerCase and ignores any parameters. info() supplies
 * the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class tolower extends FormatterBase implements RSBFormatter
{
    public tolower()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | tolower()]' desc='Returns the string represented by the attribute value with all characters converted to lowercase.'>" +
               "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
               "<output desc='A lowercase version of the attribute value.'/>" +
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // The no-argument toLowerCase follows the default locale's rules, and a null value throws
        // NullPointerException.
        return value.toLowerCase();
    }
}
