/*
 * Returns the current date and time from the shared DateFormatter instance, formatted with the
 * pattern in the first parameter; the attribute value is ignored.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class now extends BaseFormatter implements RSBFormatter {

	public String info() {		
		// The formatter name is lowercased before it goes into the title.
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				.toLowerCase()
				+ "([outputformat])]' "
				+ "desc='Returns the current system date and time in the format specified by the parameter if one was provided.'>"
				+ "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />"
				+ "<input name='outputformat' desc='The format specifier. Valid specifiers include d(short date pattern), D(long date pattern), f(long date/short time pattern), "
				+ "F(long date/time pattern), g(general short date/time pattern), G(general short date/long time pattern), r or R(RFC1123 pattern), s(sortable date/time pattern),"
				+ " t(short time pattern), T(long time pattern), file(windows file time), 'MM/dd/yy', etc.' default=' ' />"
				+ "<output desc='The current system date fromatted as specified.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attr, String[] params) {
	
		// Null is passed on when no parameter is given, leaving the choice of default pattern to
		// DateFormatter.
		String format = null;
		if (params != null && params.length > 0)
			format = params[0];

		return Formatters.DateFormatter.getInstance().format(format);
	}

}
