/*
 * Wraps the value in an HTML anchor whose href is the first parameter. info() marks the url input
 * as required, and format() enforces that before building the tag.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class tolink extends FormatterBase implements RSBFormatter
{
    public tolink()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("(url)]' desc='Creates a link to the resource specified by the parameter.'>");
        sb.append("<ns prefix=HTML             name=http://www.vendor.example/formatters/html />");
        sb.append("<input name='url' desc='The location of the resource.' required='true' /> ");
        sb.append("<output desc='The text represented by the attribute value displayed as hyperlink.' />");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        // With no parameters an RSBException is raised. params must not be null, since its length
        // is read directly, and parameters after the first are ignored.
        if (params.length < 1)
            throw new RSBException(Formatters.FormatterUtils.className(this), "Formatter accepts single valued parameter.");

        // Value "Docs" with params {"/docs"} gives <a href="/docs">Docs</a>. Both parts are
        // inserted exactly as given.
        return "<a href=\"" + params[0] + "\">" + value + "</a>";
    }
}
