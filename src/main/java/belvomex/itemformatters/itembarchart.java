/*
 * Produces a Google Chart bar-chart URL for an item by choosing a horizontal or vertical chart
 * type and handing the item to ChartUrlBuilder, which reads the x values, labels, size, title and
 * scaling from its attributes.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

/**
 * This function makes use of the Google Chart API to generate bar charts
 */
public class itembarchart implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | barchart()]' "
				+ "desc='Returns a Google Bar Chart constructed from the item.'>"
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
				+ "<input name='type' desc='The type of bar chart to print, can be either Horizontal or Vertical.' values='Vertical,Horizontal' default='Vertical' />"
				+ "</rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// An empty or missing type counts as "Vertical".
		String type = FormatterUtils.defaultIfEmpty(item.getAttr("type"), "Vertical");

		// The comparison ignores case, so "horizontal" selects bhs and any other value selects
		// bvs. Only x values form the data and the builder throws RSBException when there are
		// none; for x values 1, 2, 3 alone the query ends cht=bvs&chd=t:1,2,3&chs=220x100.
		if (type.toUpperCase().equals("HORIZONTAL")) {
			// Generate a horizontal bar chart
			return ChartUrlBuilder.buildChartUrl("bhs", item, false);
		} else {
			// Generate a vertical bar chart
			return ChartUrlBuilder.buildChartUrl("bvs", item, false);
		}
	}
}
