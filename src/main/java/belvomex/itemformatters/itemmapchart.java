/*
 * Produces a Google Chart map URL from an item; all URL assembly is done by
 * ChartUrlBuilder.buildMapChartUrl.
 */
package belvomex.itemformatters;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

/**
 * This function makes use of the Google Chart API to generate map charts
 */
public class itemmapchart implements RSBItemFormatter {
	public String info() {
		return "<rsb:info "
				+ "title='[item.* | mapchart()]' "
				+ "desc='Returns a Google Map Chart constructed from the item.'>"
				+ "<ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' />"
				+ "<input name='region' desc='The region of the maps.' required=true values='africa,asia,europe,middle_east,south_america,usa,world' />"
				+ "<input name='width' desc='The width of the chart.' default='440' />"
				+ "<input name='height' desc='The height of the chart.' default='220' />"
				+ "<input name='bgcolor' desc='The background (water) color of the map.' default='' />"
				+ "<input name='startcolor' desc='The color to start at.' default='' />"
				+ "<input name='endcolor' desc='The color to end at.' default='' />"
				+ "<input name='offcolor' desc='The color to use for countries/states not colored.' default='FFFFFF' />"
				+ "<input name='color#' desc='The list of states or countries to be colored.' />"
				+ "</rsb:info>";
	}

	public String formatItem(RSBItem item, String[] params) {
		// The builder falls back to region usa and size 440x220 when those attributes are empty,
		// and adds colors only when start, end and off colors are all set. Colored regions "CA"
		// and "TX" yield chld=CATX and chd=s:01; with none, chd=s:_.
		return ChartUrlBuilder.buildMapChartUrl(item);
	}
}
