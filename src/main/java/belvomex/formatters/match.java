/*
 * Runs a regular expression from the first parameter over the attribute value and returns the
 * matched text: the first match, or the match at a zero-based index from the second parameter,
 * with an empty string when none is found. A third parameter turns option names into Pattern
 * flags.
 */
package belvomex.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class match extends FormatterBase implements RSBFormatter {

	public String info() {
		return "<rsb:info title='[rss:attr | "
				+ Formatters.FormatterUtils.getFormatterName(this)
				+ "(pattern[, index][, option])]' "
				+ "desc='Searches the string represented by the attribute value for an occurence of the regular expression supplied in the pattern parameter.'>"
				+ "<ns prefix=String         name=http://www.belvomex.com/formatters/string />"
				+ "<input name='pattern' desc='The regular expression pattern to match.' required='true' />"
				+ "<input name='index'   desc='The numbered index of the match to return.' default='0'/>"
				+ "<input name='option'   desc='Comma separated list of regular expression options. Some of the options commonly used are: IgnoreCase, Multiline, Singleline, IgnorePatternWhitespace.' default='' />"
				+ "<output                     desc='The result of the regular expression match.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"This formatter requires the pattern to be specified.");

		if (Formatters.FormatterUtils.isEmpty(attr))
			return attr;

		if (Formatters.FormatterUtils.isEmpty(params[0]))
			return "";

		// -1 marks that no index was given; then the first match is returned.
		int idx = -1;
		if (params.length > 1)
			idx = Formatters.FormatterUtils.parseInt(params[1], 0);

		int mask = 0;
		if (params.length > 2) {
			// Options are found by substring search on the lowercased text, so separators and case
			// do not matter: "IgnoreCase, Multiline" sets CASE_INSENSITIVE and MULTILINE.
			String opts = params[2].toLowerCase();

			if (opts.indexOf("singleline") >= 0) 
			{
				mask |= Pattern.DOTALL;
			}
			if (opts.indexOf("multiline") >= 0) 
			{
				mask |= Pattern.MULTILINE;
			}
			if (opts.indexOf("ignorecase") >= 0) 
			{
				mask |= Pattern.CASE_INSENSITIVE;
			}
			if (opts.indexOf("ignorepatternwhitespace") >= 0) 
			{
				mask |= Pattern.COMMENTS;
			}
		}

		Pattern r = mask == 0 ? Pattern.compile(params[0]) : Pattern.compile(
				params[0], mask);

		Matcher m = r.matcher(attr);
		if (idx < 0)
			return m.find() ? m.group() : "";

		// Matches are counted from 0, so pattern \d+ over "a1b22c333" with index 1 returns "22",
		// and index 3 runs out of matches and returns an empty string.
		int cnt = 0;
		while (m.find()) {
			if (cnt == idx)
				return m.group();
			cnt++;
		}

		return "";

	}
}
