/*
 * URL-decodes the value by delegating to FormatterUtils.urlDecode and ignores any parameters.
 * info() supplies the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class urldecode extends FormatterBase implements RSBFormatter
{
    public urldecode()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | urldecode()]' desc='Converts the attribute value to an URL decoded string.'>" +
               "<ns prefix=HTML             name=http://www.vendor.example/formatters/html />" +
               "<output desc='The result of URL decoding.'/>" +
               "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // No checks are made here; null or malformed input is handled however urlDecode handles
        // it.
        return Formatters.FormatterUtils.urlDecode(value);
    }
}
