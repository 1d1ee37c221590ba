/*
 * URL-encodes the value by delegating to FormatterUtils.urlEncode and ignores any parameters.
 * info() supplies the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class urlencode extends FormatterBase implements RSBFormatter
{
    public urlencode()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | urlencode()]' desc='Converts the attribute value to an URL encoded string.'>" +
               "<ns prefix=HTML             name=http://www.vendor.example/formatters/html />" +
               "<output desc='The result of URL encoding.'/>" +
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // No checks are made here; null input is handled however urlEncode handles it.
        return Formatters.FormatterUtils.urlEncode(value);
    }
}
