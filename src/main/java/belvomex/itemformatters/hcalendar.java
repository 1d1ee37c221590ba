/*
 * Renders an item as an hCalendar event fragment: a div of class vevent whose children carry the
 * start, end, summary, location, description and tags attributes, each HTML-encoded and emitted
 * only when non-empty.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class hcalendar implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | hcalendar()]' "
				+ "desc='Returns an HCalendar of the specified item.'>"
				+ "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />"
				+ "<input name='start' desc='The starting date. (ISO Format)' required=true />"
				+ "<input name='summary' desc='Summary of the event. (ISO Format)' required=true />"
				+ "<input name='end' desc='The ending date.' required=true />"
				+ "<input name='location' desc='The location of the event.' />"
				+ "<input name='url' desc='The url of the event.' />"
				+ "<input name='description' desc='Description of the event.' />"
				+ "<input name='tags#' desc='Tags for the event.' />"
				+ "<output desc='The HCalendar.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// The id gets the summary with spaces turned into hyphens, so a summary "Team lunch"
		// yields id "hcalendar-Team-lunch"; without a summary the id is just "hcalendar".
		String ret = "<div id=\"hcalendar";

		String summary = item.getAttr("summary");
		if (!FormatterUtils.isEmpty(summary)) {
			ret += "-" + htmlEncode(summary.replace(' ', '-'));
		}

		ret += "\" class=\"vevent\">\n";

		String url = item.getAttr("url");
		if (!FormatterUtils.isEmpty(url)) {
			// When a url is given, the link opened here wraps the dates, summary and location; its
			// close comes after location, so description and tags stay outside the link.
			ret += "<a href=\"" + htmlEncode(url) + "\" class=\"url\">\n";
		}

		String start = item.getAttr("start");
		String end = item.getAttr("end");

		if (!FormatterUtils.isEmpty(start)) {
			// The date text serves both as the title attribute and as the visible content,
			// unchanged from the item apart from encoding.
			ret += "<abbr title=\"" + htmlEncode(start) + "\" class=\"dtstart\">" + htmlEncode(start)
					+ "</abbr>\n";
		}

		if (!FormatterUtils.isEmpty(end)) {
			ret += "<abbr title=\"" + htmlEncode(end) + "\" class=\"dtend\">" + htmlEncode(end)
					+ "</abbr>\n";
		}

		if (!FormatterUtils.isEmpty(summary)) {
			ret += "<span class=\"summary\">" + htmlEncode(summary) + "</span>\n";
		}

		String location = item.getAttr("location");
		if (!FormatterUtils.isEmpty(location)) {
			ret += "<span class=\"location\">" + htmlEncode(location) + "</span>\n";
		}

		if (!FormatterUtils.isEmpty(url)) {
			ret += "</a>\n";
		}

		String desc = item.getAttr("description");
		if (!FormatterUtils.isEmpty(desc)) {
			ret += "<div class=\"description\">" + htmlEncode(desc) + "</div>\n";
		}

		int tags = item.getAttrCount("tags");
		if (tags > 0) {
			ret += "<div class=\"tags\">";
			for (int i = 0; i < tags; i++) {
				// Each tag is followed by a space, so tags "a" and "b" render as "a b " inside the
				// div.
				ret += htmlEncode(item.getAttr("tags", i)) + " ";
			}
			ret += "</div>\n";
		}

		ret += "</div>\n";
		return ret;
	}

	private static String htmlEncode(String s) {
		return s == null ? null : FormatterUtils.htmlEncode(s);
	}
}
