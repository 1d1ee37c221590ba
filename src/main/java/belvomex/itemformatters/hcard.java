/*
 * Renders an item as an hCard contact fragment: a vcard div holding the name parts, optionally
 * wrapped in a link, then organization, emails, address blocks, phone numbers, messenger links and
 * tags. Each value is HTML-encoded before insertion, and each section appears only when its
 * attributes are non-empty or have values.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class hcard implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | hcard()]' "
				+ "desc='Returns an HCard of the specified item.'>"
				+ "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />"
				+ "<input name='given-name' desc='Given name.' required=true />"
				+ "<input name='additional-name' desc='Middle name.' />"
				+ "<input name='family-name' desc='Family name.' />"
				+ "<input name='tags#' desc='Tags for the hcard.' />"
				+ "<input name='photo-url' desc='The URL to a photo.' />"
				+ "<input name='org' desc='The organization name.' />"
				+ "<input name='email#' desc='The email addresses of the contact.' />"
				+ "<input name='street-address#' desc='The street address for each address entry.' />"
				+ "<input name='locality#' desc='The locality, or city, of each address entry.' />"
				+ "<input name='region#' desc='The region, or state, of each address entry.' />"
				+ "<input name='postal-code#' desc='The postal code, or zip code, of each address entry.' />"
				+ "<input name='country-name#' desc='The country name of each address entry.' />"
				+ "<input name='tel#' desc='The telephone numbers of the hcard.' />"
				+ "<input name='aim' desc='Aol Instant Messenger.' />"
				+ "<input name='yim' desc='Yahoo Instance Messenger.' />"
				+ "<input name='skype' desc='Skype VOIP.' />"
				+ "<input name='jabber' desc='Jabber XMPP Protocol.' />"
				+ "<input name='msn' desc='MSN Instance Messenger.' />"
				+ "<input name='icq' desc='ICQ Messenger.' />"
				+ "<output desc='The HCard.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// The three name parts are read once and used both for the id and for the visible name
		// spans.
		String given = item.getAttr("given-name");
		String other = item.getAttr("additional-name");
		String family = item.getAttr("family-name");

		// The id joins whichever name parts are present with hyphens: given "Ann" and family "Lee"
		// give "hcard-Ann-Lee"; with no name parts it stays "hcard".
		String unique = "hcard";
		String ret = "<div class=\"vcard\" id=\"";

		if (!FormatterUtils.isEmpty(given)) {
			unique += "-" + given;
		}

		if (!FormatterUtils.isEmpty(other)) {
			unique += "-" + other;
		}

		if (!FormatterUtils.isEmpty(family)) {
			unique += "-" + family;
		}

		ret += htmlEncode(unique) + "\">\n";

		String photoURL = item.getAttr("photo-url");

		if (!FormatterUtils.isEmpty(photoURL)) {
			// The photo element is self-closing and, unlike the other elements, has no trailing
			// newline.
			ret += "<img src=\"" + htmlEncode(photoURL) + "\" class=\"photo\"/>";
		}

		String url = item.getAttr("url");
		// Only a web address or a relative one becomes a link; a script scheme such as
		// javascript: is dropped.
		if (url != null && !url.trim().matches("(?is)(https?:.*|[^:/?#]*([/?#].*)?)"))
			url = null;

		// The case-insensitive check on the trimmed value accepts values beginning http: or https:
		// and values with no colon ahead of their first /, ? or #: "/p?a:b" passes, while
		// "mailto:x" is set to null so the name falls back to a plain span.
		if (!FormatterUtils.isEmpty(url)) {
			ret += "<a class=\"url fn n\" href=\"" + htmlEncode(url) + "\">\n";
		} else {
			ret += "<span class=\"fn n\">\n";
		}

		if (!FormatterUtils.isEmpty(given)) {
			ret += "<span class=\"given-name\">" + htmlEncode(given) + "</span>\n";
		}

		if (!FormatterUtils.isEmpty(other)) {
			ret += "<span class=\"additional-name\">" + htmlEncode(other) + "</span>\n";
		}

		if (!FormatterUtils.isEmpty(family)) {
			ret += "<span class=\"family-name\">" + htmlEncode(family) + "</span>\n";
		}

		// This close mirrors the opening choice between a and span, since both branches test the
		// same url.
		if (!FormatterUtils.isEmpty(url)) {
			ret += "</a>\n";
		} else {
			ret += "</span>\n";
		}

		String org = item.getAttr("org");
		if (!FormatterUtils.isEmpty(org)) {
			ret += "<div class=\"org\">" + htmlEncode(org) + "</div>\n";
		}

		int emailCount = item.getAttrCount("email");
		String email;
		String address;
		String locality;
		String region;
		String postalCode;
		String countryName;

		// Each email is encoded once and reused as both the mailto target and the link text.
		for (int i = 0; i < emailCount; i++) {
			email = htmlEncode(item.getAttr("email", i));
			ret += "<a class=\"email\" href=\"mailto:" + email + "\">" + email
					+ "</a>\n";
		}

		// Address entries are driven by the street-address count: entry i takes the i-th locality,
		// region, postal-code and country-name values, so those lists line up by position with
		// street-address.
		for (int i = 0; i < item.getAttrCount("street-address"); i++) {
			address = item.getAttr("street-address", i);
			locality = item.getAttr("locality", i);
			region = item.getAttr("region", i);
			postalCode = item.getAttr("postal-code", i);
			countryName = item.getAttr("country-name", i);

			ret += "<div class=\"adr\">\n";

			if (!FormatterUtils.isEmpty(address)) {
				ret += "<div class=\"street-address\">" + htmlEncode(address)
						+ "</div>\n";
			}

			if (!FormatterUtils.isEmpty(locality)) {
				ret += "<div class=\"locality\">" + htmlEncode(locality)
						+ "</div>";
			}

			// The comma before region and the space before postal code are written only when those
			// parts exist, so locality, region and postal code share one line.
			if (!FormatterUtils.isEmpty(region)) {
				ret += ", <div class=\"region\">" + htmlEncode(region)
						+ "</div>";
			}

			if (!FormatterUtils.isEmpty(postalCode)) {
				ret += " <div class=\"postal-code\">"
						+ htmlEncode(postalCode) + "</div>";
			}

			ret += "\n";

			if (!FormatterUtils.isEmpty(countryName)) {
				ret += "<div class=\"country-name\">"
						+ htmlEncode(countryName) + "</div>\n";
			}

			ret += "</div>\n";

		}

		for (int i = 0; i < item.getAttrCount("tel"); i++) {
			ret += "<div class=\"tel\">" + htmlEncode(item.getAttr("tel", i)) + "</div>\n";
		}

		String aim = item.getAttr("aim");
		String yim = item.getAttr("yim");
		String skype = item.getAttr("skype");
		String jabber = item.getAttr("jabber");
		String msn = item.getAttr("msn");
		String icq = item.getAttr("icq");

		// Each messenger handle becomes a link in that service's URI scheme, with the handle
		// encoded into the href.
		if (!FormatterUtils.isEmpty(aim)) {
			ret += "<a class=\"url\" href=\"aim:goim?screenname=" + htmlEncode(aim)
					+ "\">AIM</a>\n";
		}

		if (!FormatterUtils.isEmpty(yim)) {
			ret += "<a class=\"url\" href=\"ymsgr:sendIM?" + htmlEncode(yim)
					+ "\">YIM</a>\n";
		}

		if (!FormatterUtils.isEmpty(skype)) {
			ret += "<a class=\"url\" href=\"skype:" + htmlEncode(skype)
					+ "?call\">Skype</a>\n";
		}

		if (!FormatterUtils.isEmpty(jabber)) {
			ret += "<a class=\"url\" href=\"xmpp:" + htmlEncode(jabber)
					+ "\">Jabber</a>\n";
		}

		if (!FormatterUtils.isEmpty(msn)) {
			ret += "<a class=\"url\" href=\"msnim:chat?contact=" + htmlEncode(msn)
					+ "\">MSN</a>\n";
		}

		if (!FormatterUtils.isEmpty(icq)) {
			ret += "<a class=\"url\" type=\"application/x-icq\" href=\"http://www.icq.com/people/cmd.php?uin="
					+ htmlEncode(icq) + "&action=message\">ICQ</a>\n";
		}

		// Tags are written each followed by a space, in the same form as hcalendar uses.
		int tags = item.getAttrCount("tags");
		if (tags > 0) {
			ret += "<div class=\"tags\">";
			for (int i = 0; i < tags; i++) {
				ret += htmlEncode(item.getAttr("tags", i)) + " ";
			}

			ret += "</div>\n";
		}

		// Closes the vcard div opened with the id.
		ret += "</div>\n";

		return ret;
	}

	/**
	 * Passes null through as null instead of calling the encoder.
	 */
	private static String htmlEncode(String s) {
		return s == null ? null : FormatterUtils.htmlEncode(s);
	}
}
