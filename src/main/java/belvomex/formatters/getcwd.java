/*
 * Formatter that returns the canonical absolute path of the current working directory, resolved
 * from "." on each call. It ignores its arguments, and an IOException during canonicalisation
 * becomes an RSBException.
 */
package belvomex.formatters;

import java.io.File;
import java.io.IOException;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getcwd
  implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | getcwd()]' desc='Returns the current working directory.'><ns prefix='Path'           name=http://www.belvomex.com/formatters/path /><output desc='The current working directory.'/></rsb:info>";
	}

	public String format(String[] input, String[] parameters) {
		try {
			return new File(".").getCanonicalPath();
		}
		catch (IOException ioex) {
			throw new RSBException(FormatterUtils.formatterName(this), "Could not get current directory: " + FormatterUtils.errorText(ioex));
		}
	}
}
