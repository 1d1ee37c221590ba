/*
 * Produces a Google Chart pie-chart URL from an item, choosing a flat or three-dimensional pie and
 * delegating the rest to ChartUrlBuilder.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

/**
 * This function makes use of the Google Chart API to generate pie charts
 */
public class itempiechart implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | piechart()]' "
				+ "desc='Returns a Google Pie Chart constructed from the item.'>"
				+ "<ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' />"
				+ "<input name='x#' desc='The X values for the chart.' required=true />"
				+ "<input name='labelyleft#' desc='The labels for the left y axis.' />"
				+ "<input name='labelyright#' desc='The labels for the right y axis.' />"
				+ "<input name='labelxtop#' desc='The labels for the top x axis.' />"
				+ "<input name='label#' desc='The labels for the bottom x axis, or in the case of a pie chart, the pie chart labels.' />"
				+ "<input name='title' desc='The title of the chart.' default='' />"
				+ "<input name='width' desc='The width of the chart.' default='' />"
				+ "<input name='height' desc='The height of the chart.' default='' />"
				+ "<input name='scalemin' desc='The minimum value for data scaling  If this is used a scalemax must also be defined.' />"
				+ "<input name='scalemax' desc='The maximum value for data scaling.  If this is used a scalemin must also be defined.' />"
				+ "<input name='type' desc='The type of Pie chart to print, can be either 2D or 3D.' values='3D,2D' default='3D' />"
				+ "</rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// An empty or missing type means "3D".
		String type = FormatterUtils.defaultIfEmpty(item.getAttr("type"), "3D");

		// Matching ignores case, so "2d" selects type p and every other value selects p3. Slice
		// values come from the x attributes and label values become the chl slice labels, each
		// URL-encoded and joined with |; x values 30, 70 with labels "Yes", "No" give chd=t:30,70
		// and chl=Yes|No.
		if (type.toUpperCase().equals("2D")) {
			return ChartUrlBuilder.buildChartUrl("p", item, false);
		} else {
			return ChartUrlBuilder.buildChartUrl("p3", item, false);
		}
	}
}
