/*
 * Returns the current date and time printed in UTC; the input value plays no part. format() takes
 * an optional specifier from the first parameter and calls formatUtc(specifier, true) on
 * DateFormatter.now(). There is no try/catch here, so any exception propagates as thrown rather
 * than being wrapped in an RSBException.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class utcnow extends BaseFormatter implements RSBFormatter
{
    public utcnow()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        // This list of output specifiers is embedded in the description of the outputformat input.
        String outputFormat = "d(short date pattern), D(long date pattern), f(long date/short time pattern), " +
                                  "F(long date/time pattern), g(general short date/time pattern), G(general " + 
                                  "short date/long time pattern), r or R(RFC1123 pattern), s(sortable date/time " + 
                                  "pattern), t(short time pattern), T(long time pattern), file(windows file time), " +
                                  "'MM/dd/yy', etc.";

        StringBuilder sb = new StringBuilder();

        // The function name in the title is className(this) lowercased.
        sb.append("<rsb:info title='[rss:attr | ")
          .append(Formatters.FormatterUtils.className(this).toLowerCase())
          .append("([outputformat])]' desc='Returns the current system UTC date and time.'>");
        sb.append("<ns prefix='Date'           name=http://www.vendor.example/formatters/date />");
        sb.append("<input name='outputformat' desc='The format specifier. Valid specifiers include " + outputFormat + "' default=' ' />");
        sb.append("<output desc='Current date and time expressed as Coordinated Universal Time(UTC).'/>");
        sb.append("</rsb:info>");

        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        String formatSpecifier = null;
            
        // Null or empty params pass a null specifier on to formatUtc.
        if ( (params != null) && (params.length > 0))
            formatSpecifier = params[0];

        return Formatters.DateFormatter.now()
                     .formatUtc(formatSpecifier, true);
    }
}
