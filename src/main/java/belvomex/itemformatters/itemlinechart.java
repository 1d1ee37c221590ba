/*
 * Produces a Google Chart line-chart URL of type lc from an item by delegating to ChartUrlBuilder
 * with only x values as data.
 */
package belvomex.itemformatters;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

/**
 * This function makes use of the Google Chart API to generate line graphs
 */
public class itemlinechart implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | linechart()]' "
				+ "desc='Returns a Google Line Chart constructed from the item.'>"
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
				+ "</rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// Y values are not requested, so any y attributes are ignored, and a missing x list raises
		// RSBException named NoXValues. With x values 5 and 9 plus a title "Sales", the query
		// reads cht=lc&chd=t:5,9&chs=220x100&chtt= followed by the URL-encoded title.
		return ChartUrlBuilder.buildChartUrl("lc", item, false);
	}
}
