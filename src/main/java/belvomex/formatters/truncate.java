/*
 * Cuts the value to at most count characters, where count is read from the first parameter. info()
 * marks that parameter as required.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class truncate extends FormatterBase implements RSBFormatter
{
    public truncate()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | truncate(count)]' desc='Truncates the attribute value to the " +
               "number of characters specified by the parameter.'>" + 
               "<ns prefix=String         name=http://www.vendor.example/formatters/string />" + 
               "<input name='count' desc='The number of characters in the resulting string.' required='true' />" + 
               "<output desc='The truncated string.'/>" + 
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // params must not be null and must hold at least one entry, otherwise an RSBException is
        // raised. The count is parsed with 1 as the second argument to parseInt.
        if (params.length < 1)
            throw new RSBException(Formatters.FormatterUtils.className(this), "Formatter accepts single valued parameter.");

        // Get the index to trim the string at.
        int index = Formatters.FormatterUtils.parseInt(params[0], 1);

        // If the request is valid, apply it.
        if ( index >= 0 && (value.length() > index ) )
            value = value.substring(0, index);

        // "abcdef" with {"3"} gives "abc", and {"0"} gives "". A negative count, or one at or
        // beyond the length, returns the value unchanged.
        return value;
    }
}
