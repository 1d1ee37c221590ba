/*
 * Wraps the value in an HTML b element and ignores any parameters. info() returns the descriptive
 * metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class tobold extends FormatterBase implements RSBFormatter
{
    public tobold()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Renderes the text represented by the attribute value in a bold typeface.'>");
        sb.append("<ns prefix=HTML             name=http://www.vendor.example/formatters/html />");
        sb.append("<output desc='The text rendered in bold typeface.' />");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // The value is concatenated as given, so "Hi" becomes <b>Hi</b>, and a null value becomes
        // <b>null</b> through Java string concatenation.
        return "<b>" + value + "</b>";
    }
}
