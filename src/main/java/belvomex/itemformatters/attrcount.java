/*
 * Counts an item's attributes that match a name pattern and returns the count as text, with the
 * info markup describing the single optional argument.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class attrcount implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | attrcount([namespace])]' "
				+ "desc='"
				+ "Counts the number of attributes in an item based on the specified prefix. If prefix is not specified all attributes within the item are counted."
				+ "'>"
				+ "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />"
				+ "<input name='prefix' desc='The prefix can be of the form file:* (to count based on prefix) or @http://www.belvomex.com/ns?FileOps/1.0 to count based on namespace.'/>"
				+ "<output desc='The number of attributes in the item.'/>"
				+ "</rsb:info>";
	}

	// Takes 0 to 1 input paramaters
	public String formatItem(RSBItem item, String[] params) {
		// With no argument the pattern "*" goes to listAttrs, so every attribute is counted;
		// arguments after the first are ignored.
		String prefix = "*";

		if (params.length > 0) {
			prefix = params[0];
		}

		return FormatterUtils.intToString(item.listAttrs(prefix).length);
	}
}
