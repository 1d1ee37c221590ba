/*
 * Parses the value as a date and prints it again with an output format specifier. format()
 * resolves two optional parameters, then passes the value, the current time from
 * DateFormatter.now() and the input format to FormatterUtils.parseDate, and formats the result.
 * Any exception in that chain is rethrown as an RSBException tagged with the class name. info()
 * lists the accepted specifiers in its metadata.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class todate extends FormatterBase implements RSBFormatter
{
    public todate()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        // This human-readable list of output specifiers is embedded in the description of the
        // outputformat input.
        String outputFormat = "d(short date pattern), D(long date pattern), f(long date/short time pattern), " +
                              "F(long date/time pattern), g(general short date/time pattern), G(general " + 
                              "short date/long time pattern), r or R(RFC1123 pattern), s(sortable date/time " + 
                              "pattern), t(short time pattern), T(long time pattern), file(windows file time), " +
                              "'MM/dd/yy', etc.";

        StringBuilder sb = new StringBuilder();
        // The title uses the literal "todate" rather than className(this).
        sb.append("<rsb:info title='[rss:attr | ")
          .append("todate")
          .append("([outputformat][,inputformat])]' desc='Returns the date specified by ")
          .append("attribute value formatted as specified by the parameter if one was provided.'>");
        sb.append("<ns prefix='Date'           name=http://www.vendor.example/formatters/date />");
        sb.append("<input name='outputformat' desc='The output format specifier. Valid specifiers include " +
                  outputFormat + "' default=' ' />");
        sb.append("<input name='inputformat' desc='The input format specifier. Default is auto detected.'/>");
        sb.append("<output desc='The current system date fromatted as specified.'/>");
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
            String outputFormat = null;
            String inputFormat  = null;

            // When params is null, both formats stay null and are passed on as null.
            if ( params != null)
            {
                if ( params.length > 0)
                    outputFormat = params[0];
                if ( params.length > 1)
                    inputFormat  = params[1];

                // An empty or missing output format falls back to the input format. With params
                // {"", "MM/dd/yy"}, the date is parsed and printed with "MM/dd/yy". With a single
                // empty parameter, the output format becomes null.
                if ( Formatters.FormatterUtils.isNullOrEmpty(outputFormat) )
                    outputFormat = inputFormat;
            }

            // DateFormatter.now() is given to parseDate along with the value and the input format,
            // and format is then called on the returned object.
            return Formatters.FormatterUtils.parseDate(value, Formatters.DateFormatter.now(), inputFormat)
                                 .format(outputFormat);
        }
        catch( Exception e)
        {
            // Every exception from parsing or formatting is replaced by an RSBException built from
            // the class name and errorMessage(e).
            throw new RSBException(Formatters.FormatterUtils.className(this), Formatters.FormatterUtils.errorMessage(e));
        }
    }
}
