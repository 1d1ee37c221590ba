/*
 * Parses the value as a date and prints it with the fixed "file" specifier. The optional first
 * parameter is the input format, which is passed with DateFormatter.now() to
 * FormatterUtils.parseDate. Failures are rethrown as an RSBException carrying the class name and
 * errorMessage of the cause.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class tofiletime extends FormatterBase implements RSBFormatter
{
    public tofiletime()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return                
            "<rsb:info title='[rss:attr | tofiletime([inputformat])]' desc='Converts a valid DateTime to a valid FileTime value.'>" +
            "<ns prefix='Date'           name=http://www.vendor.example/formatters/date />" +
            "<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>" +
            "<output desc='The DateTime string converted to a valid FileTime string.'/>" +
            "</rsb:info>";
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        try 
        {
            String inputFormat  = null;

            // Null or empty params leave inputFormat null, and parameters after the first are
            // ignored.
            if ( (params != null) && (params.length > 0) )
                inputFormat  = params[0];

            // The output specifier is always "file", one of the specifiers listed by the other
            // date formatters, so no output format can be chosen here.
            return Formatters.FormatterUtils.parseDate(value, Formatters.DateFormatter.now(), inputFormat)
                                 .format("file");
        }
        catch( Exception e)
        {
            throw new RSBException(Formatters.FormatterUtils.className(this), Formatters.FormatterUtils.errorMessage(e));
        }
    }
}
