/*
 * Builds an HTML mailto link around the value from a required address parameter and an optional
 * subject. info() describes both inputs, and format() picks one of two tag shapes by parameter
 * count.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class tomailto extends FormatterBase implements RSBFormatter
{
    public tomailto()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("(email[, subject])]' desc='Creates a mailto link to the email address specified by the parameter.'>");
        sb.append("<ns prefix=HTML             name=http://www.vendor.example/formatters/html />");
        sb.append("<input name='email' desc='The email address of the recipient.' required='true' />");
        sb.append("<input name='subject' desc='An optional default subject to use for the the email.' />");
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
        // With no parameters an RSBException is raised. params must not be null, because its
        // length is read directly.
        if (params.length < 1)
            throw new RSBException(Formatters.FormatterUtils.className(this), "Formatter accepts single valued parameter.");

        // Two or more parameters add a subject query: params {"x", "Hi"} with value "Write" gives
        // <a href="mailto:x?subject=Hi">Write</a>. Parameters past the second are ignored, and
        // every part is inserted as given.
        if (params.length > 1)
            return "<a href=\"mailto:" + params[0] + "?subject=" + params[1] + "\">" + value + "</a>";
        else
            return "<a href=\"mailto:" + params[0] + "\">" + value + "</a>";
    }
}
