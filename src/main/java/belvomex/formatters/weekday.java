/*
 * Parses the value as a date and returns its day of the week as a string from 0 to 6. The optional
 * first parameter is the input format, passed with DateFormatter.now() to
 * FormatterUtils.parseDate. The parsed day is shifted down by one and wrapped, and any exception
 * is rethrown as an RSBException.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class weekday extends FormatterBase implements RSBFormatter
{
    public weekday()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this))
          .append("([inputformat])]' desc='Returns the day of the week as an integer, where Monday is 0 and Sunday is 6.'>");
        sb.append("<ns prefix='Date'           name=http://www.vendor.example/formatters/date />");
        sb.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
        sb.append("<output desc='The day of the week as integer.' />");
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
            // A null or empty params array leaves inputFormat null.
            String inputFormat  = null;

            if ( (params != null) && (params.length > 0) )
                inputFormat  = params[0];

            // Shift so that Monday is 0 and Sunday is 6.
            int day = Formatters.FormatterUtils.parseDate(value, Formatters.DateFormatter.now(), inputFormat).dayOfWeek() - 1;
            // The subtraction gives -1 for a dayOfWeek of 0, which is moved to 6; a dayOfWeek of 1
            // becomes 0, and 6 becomes 5.
            if (day < 0)
                day = 6;

            // intToString turns the shifted index into the returned text.
            return Formatters.FormatterUtils.intToString(day);
        }
        catch( Exception e)
        {
            // Any exception from parsing is replaced by an RSBException built from the class name
            // and errorMessage(e).
            throw new RSBException(Formatters.FormatterUtils.className(this), Formatters.FormatterUtils.errorMessage(e));
        }
    }
}
