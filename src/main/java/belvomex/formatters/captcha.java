/*
 * Describes a captcha formatter through info() but produces no output: format throws an
 * RSBException on every call.
 */
package belvomex.formatters;

import java.util.Random;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class captcha extends FormatterBase implements RSBFormatter {

	private int width = 140;
	private int height = 50;
	private Random random = new Random();

	public String info() {
		return "<rsb:info title='[rss:attr | captcha(filename)]' desc='Returns a captcha image.  If filename is not defined the result will be streamed.'>" +
			"<ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' />" +
			"<input name='filename' desc='If defined, the filename to write the image to.' />" +
			"<output desc='The captcha.'/>" +
			"</rsb:info>";
    }

	@Override
	public String format(String value, String[] args) {
		// Fails for any value and arguments; the formatter's name from FormatterUtils tags the
		// error.
		throw new RSBException(FormatterUtils.getFormatterName(this), "Not support this formatter.");
	}
}
