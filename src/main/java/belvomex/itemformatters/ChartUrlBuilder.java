package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;
import belvomex.RSBItem;

/**
 * Utility for constructing Google Chart URLs.
 */
class ChartUrlBuilder {
	/**
	 * Builds a Google Chart URL from the item's attributes; throws RSBException when no x values
	 * exist, or when yIsRequired and no y values exist.
	 */
	public static String buildChartUrl(String chartType, RSBItem item,
			boolean yIsRequired) {
		// Start with basic chart type and data
		String chartUrl = "http://chart.apis.google.com/chart?cht=" + chartType;
		chartUrl += "&chd=t:";

		// Fetch X values - required
		chartUrl += joinRequiredAttrValues("x", item);

		// Add Y values when the chart type needs them
		if (yIsRequired) {
			// Y values share the chd parameter after a "|" separator, e.g. x=1,2 and y=3,4 give
			// "&chd=t:1,2|3,4".
			chartUrl += "|" + joinRequiredAttrValues("y", item);
		}

		// Add Axes labels - optional
		String axisLabelTypes = "&chxt=";
		String axisLabels = "&chxl=";
		// Axis indices are handed out in the order left y, right y, top x, counting only the axes
		// that have labels, so the first present axis is always 0.
		int axis = -1;

		if (item.getAttrCount("labelyleft") > 0) {
			axis++;
			axisLabelTypes += "y,";
			axisLabels += axis + ":|"
					+ joinAttrValues("labelyleft", "|", item, true) + "|";
		}

		if (item.getAttrCount("labelyright") > 0) {
			axis++;
			axisLabelTypes += "r,";
			axisLabels += axis + ":|"
					+ joinAttrValues("labelyright", "|", item, true) + "|";
		}

		if (item.getAttrCount("labelxtop") > 0) {
			axis++;
			axisLabelTypes += "t,";
			axisLabels += axis + ":|"
					+ joinAttrValues("labelxtop", "|", item, true) + "|";
		}

		// Strips the trailing "," and "|". For example, labelyleft a,b plus labelxtop c gives
		// "&chxt=y,t&chxl=0:|a|b|1:|c".
		if (axis >= 0) {
			axisLabels = axisLabels.substring(0, axisLabels.length() - 1);
			axisLabelTypes = axisLabelTypes.substring(0,
					axisLabelTypes.length() - 1);

			chartUrl += axisLabelTypes + axisLabels;
		}

		// Add bottom labels if specified - optional
		if (item.getAttrCount("label") > 0) {
			// Labels are URL-encoded and "|"-separated, unlike the raw comma-joined data values.
			chartUrl += "&chl="
					+ joinAttrValues("label", "|", item,
							true);
		}

		// Add size of chart
		String width = FormatterUtils.defaultIfEmpty(item.getAttr("width"), "220");
		String height = FormatterUtils.defaultIfEmpty(item.getAttr("height"), "100");

		chartUrl += "&chs=" + width + "x" + height;

		// Add title - optional
		String title = item.getAttr("title");

		if (!FormatterUtils.isEmpty(title)) {
			chartUrl += "&chtt=" + FormatterUtils.urlEncode(title);
		}

		// Add data scaling - only when both minimum and maximum are given
		String scaleMin = item.getAttr("scalemin");
		String scaleMax = item.getAttr("scalemax");

		// A lone minimum or maximum is ignored; chds is only added as "min,max".
		if (!FormatterUtils.isEmpty(scaleMin)
				&& !FormatterUtils.isEmpty(scaleMax)) {
			chartUrl += "&chds=" + scaleMin + "," + scaleMax;
		}

		return chartUrl;
	}

	public static String buildMapChartUrl(RSBItem item) {
		String mapUrl = "http://chart.apis.google.com/chart?cht=t";

		String regionCode = FormatterUtils.defaultIfEmpty(item.getAttr("region"), "usa");

		mapUrl += "&chtm=" + regionCode;

		// Add background color if one is provided
		String bgColor = item.getAttr("bgcolor");
		if (!FormatterUtils.isEmpty(bgColor)) {
			mapUrl += "&chf=bg,s," + bgColor;
		}

		// Add size
		String width = FormatterUtils.defaultIfEmpty(item.getAttr("width"), "440");
		String height = FormatterUtils.defaultIfEmpty(item.getAttr("height"), "220");

		mapUrl += "&chs=" + width + "x" + height;

		// Add map colors
		String startColor = item.getAttr("startcolor");
		String endColor = item.getAttr("endcolor");
		String offColor = item.getAttr("offcolor");

		if (!FormatterUtils.isEmpty(startColor)
				&& !FormatterUtils.isEmpty(endColor)
				&& !FormatterUtils.isEmpty(offColor)) {
			// Colors go in the order off, start, end, and are added only when all three are set.
			mapUrl += "&chco=" + offColor + "," + startColor + "," + endColor;
		}

		// Specify coloring data
		int colorCount = item.getAttrCount("color");

		String colorDataCodes = "";

		if (colorCount > 0) {
			mapUrl += "&chld=";

			// Region codes are appended with no separator between them.
			for (int i = 0; i < colorCount; i++) {
				mapUrl += item.getAttr("color", i);

				// One simple-encoding character per region: regions from the tenth on share "9".
				colorDataCodes += FormatterUtils.intToString(Math.min(i, 9));
			}
		}

		// note: if no regions are colored we need to add a dummy value
		if (colorDataCodes.length() <= 0) {
			mapUrl += "&chd=s:_";
		} else {
			mapUrl += "&chd=s:" + colorDataCodes;
		}

		return mapUrl;
	}

	// Joins an attribute into a delimited string, makes it url safe if
	// urlSafe=true
	private static String joinAttrValues(String attrName, String delim,
			RSBItem item, boolean urlSafe) {
		int cnt = item.getAttrCount(attrName);
		String ret = "";

		for (int i = 0; i < cnt; i++) {
			if (i != 0) {
				ret += delim;
			}

			ret += (urlSafe ? FormatterUtils.urlEncode(item.getAttr(attrName, i))
					: item.getAttr(attrName, i));
		}

		return ret;
	}

	// See joinAttrValues - but throws if the attribute has no values
	private static String joinRequiredAttrValues(String attrName, RSBItem item) {
		if (item.getAttrCount(attrName) <= 0) {
			// The error code is built from the attribute name, so "x" gives "NoXValues".
			throw new RSBException("No" + attrName.toUpperCase() + "Values",
					"Please provide at least one " + attrName + " parameter.");
		}

		// Data values are not URL-encoded.
		return joinAttrValues(attrName, ",", item, false);
	}
}
