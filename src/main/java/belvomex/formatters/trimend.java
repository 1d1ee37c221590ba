/*
 * Removes trailing whitespace by delegating to FormatterUtils.trimEnd and ignores any parameters.
 * info() returns the descriptive metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class trimend extends FormatterBase implements RSBFormatter
{
    public trimend()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Trims trailing whitespace from an attribute.'>");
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
        // This class adds no checks of its own; null or empty values are handled however trimEnd
        // handles them.
        return Formatters.FormatterUtils.trimEnd(value);
    }
}
