/*
 * Reports namespace bindings of an item: given a prefix it returns that prefix's namespace
 * directly, otherwise it builds an HTML table pairing each prefixed attribute name's prefix with
 * its namespace.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class getnamespace implements RSBItemFormatter {

	public String info() {
		return " <rsb:info "
				+ "title='[item.* | getnamespace([prefix])]' "
				+ "desc='"
				+ "Gets all the namspaces of an item.  Optionally, a prefix can be passed to return that specific prefix's namespace."
				+ "'>"
				+ "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />"
				+ "<input name='prefix' desc='To set the prefix return that specific prefix's namespace.'/>"
				+ "<output desc='The namespaces of an item.'/>"
				+ "</rsb:info>";
	}
	

	// Takes 0 to 1 input paramaters
	public String formatItem(RSBItem item, String[] params) {
		// The single-prefix result is returned as getNamespace gives it, with no HTML encoding.
		if (params.length > 0) {
			return item.getNamespace(params[0]);
		}

		String[] names = FormatterUtils.normalizeNames(item.listAttrs("*"));
		String ret = "<table class=\"tostringTable\">";
		for(int i = 0; i < names.length; i++){
			// Names without a colon are skipped; for "file:size" the prefix is "file", and each
			// name adds its own row, so a shared prefix can repeat.
			int colon = names[i].indexOf(":");
			if(colon != -1){
				String prefix = names[i].substring(0, colon);
				String ns = item.getNamespace(prefix);
				ret += "<tr>";
				ret += "<td>" + htmlEncode(prefix) + "</td>";
				ret += "<td>" + (FormatterUtils.isEmpty(ns) ? "undefined" : htmlEncode(ns)) + "</td>";
				ret += "</tr>";
			}
		}
		ret += "</table>";
		
		return ret;
		
	}

	private static String htmlEncode(String s) {
		return s == null ? null : FormatterUtils.htmlEncode(s);
	}
}
