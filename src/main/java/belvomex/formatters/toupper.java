/*
 * Uppercases the whole value with String.toUpperCase and ignores any parameters. info() supplies
 * the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class toupper extends FormatterBase implements RSBFormatter
{
    public toupper()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | toupper()]' desc='Returns the string represented by the attribute value with all characters converted to uppercase.'>" +
               "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
               "<output desc='An uppercase version of the attribute value.'/>" +
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // The no-argument toUpperCase follows the default locale's rules, and a null value throws
        // NullPointerException.
        return value.toUpperCase();
    }
}
