/*
 * Parses the value as a date and returns its year component as a string. The optional first
 * parameter is the input format, passed with DateFormatter.now() to FormatterUtils.parseDate. Any
 * failure is rethrown as an RSBException tagged with the class name.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class year extends FormatterBase implements RSBFormatter
{
    public year()
    {
    }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("()]' desc='Returns the year component of the date represented by the attribute value .'>");
        sb.append("<ns prefix='Date'           name=http://www.vendor.example/formatters/date />");
        sb.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
        sb.append("<output desc='The year.'/>");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        try 
        {
            String inputFormat = null;

            // A null or empty params array leaves inputFormat null, and parameters after the first
            // are ignored.
            if ( (params != null) && (params.length > 0) )
                inputFormat  = params[0];

            // year() is read from the parsed date, and intToString converts it to the returned
            // string.
            return Formatters.FormatterUtils.intToString(Formatters.FormatterUtils.parseDate(value, Formatters.DateFormatter.now(), inputFormat)
                                                  .year());
        }
        catch( Exception e)
        {
            // Any exception from parsing is replaced by an RSBException built from the class name
            // and errorMessage(e).
            throw new RSBException(Formatters.FormatterUtils.className(this), Formatters.FormatterUtils.errorMessage(e));
        }
    }
}
