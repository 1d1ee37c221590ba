/*
 * Maps a month number in the value to its English name through a twelve-entry table. Any number
 * outside 1 to 12 returns the value unchanged. info() publishes the metadata.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class tomonth extends FormatterBase implements RSBFormatter
{
    public tomonth()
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
          .append("()]' desc='Returns the name of the month for the ")
          .append("numeric value specified by the attribute value.'>");
        sb.append("<ns prefix='Date'           name=http://www.vendor.example/formatters/date />");
        sb.append("<output desc='The name of the month.' />");
        sb.append("</rsb:info>");
        return sb.toString();
    }

    /**
     * @see belvomex.RSBFormatter#format(String,String[])
     */
    @Override
    public String format(String value, String[] params)
    {
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        // The second argument passed to parseInt is 0.
        int monthNumber = Formatters.FormatterUtils.parseInt(value, 0);
        
        // This shifts the 1-based month to a 0-based table index, so "3" becomes 2 and gives
        // "March".
        monthNumber--;
        
        // "0", "13", or anything parseInt turns into 0 returns the original text rather than
        // raising an error.
        if ( (monthNumber < 0) || monthNumber >= months.length)
            return value;

        return months[monthNumber];
    }
}
