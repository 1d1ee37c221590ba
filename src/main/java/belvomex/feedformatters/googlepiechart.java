/*
 * Builds a Google pie chart image tag from a feed. feedStart reads and checks the parameters and
 * sets size and title, formatItem records one slice per item as a label and a value, and feedEnd
 * renders the chart. Nothing is written until feedEnd, since the other two methods return empty
 * strings, and feedStart must run first to set dataAttrs and labelAttr.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBException;
import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/**
 * googlepiechart FeedFormatter. Formats a feed as a pie chart using the Google charting API.
 * <p>The <b>dataattr</b> and <b>labelattr</b> parameters are required. Slice values are taken from the
 * first data attribute and slice labels from the attribute given in <b>labelattr</b>.</p>
 */
public class googlepiechart extends ChartFormatterBase implements RSBFeedFormatter{
	/**
	 * info
	 */
	public String info(){
		return "<rsb:info desc='Formats a feed as a pie chart using the Google charting API.'><ns prefix='Chart'          name='http://www.belvomex.com/ns?GChartFormatter/v1'/><input name='dataattr'           desc='The feed attribute to use for data.' required='true' /><input name='labelattr'          desc='The feed attribute to use for X axis labels.' required='true' /><input name='labelyleft#'        desc='The labels for the left Y axis.' /><input name='labelyright#'       desc='The labels for the right Y axis.' /><input name='labelxtop#'         desc='The labels for the top X axis.' /><input name='legend#'            desc='The chart legend for each data stream.' /><input name='legendpos'     desc='The position of the chart legend (TOP,BOTTOM,LEFT,RIGHT). Default is RIGHT.' values='RIGHT,LEFT,TOP,BOTTOM' default='RIGHT' /><input name='legendorient'  desc='The orientation of the chart legend (VERTICAL,HORIZONTAL). Default is VERTICAL.' values='VERTICAL,HORIZONTAL' default='VERTICAL' /><input name='fill'               desc='The The fill colors, linear gradient or linear stripes. See the Google charts documentation for details.' /><input name='title'         desc='The title of the chart.' /><input name='titlecolor'    desc='The color for the title of the chart.' /><input name='titlesize'     desc='The font size for the title of the chart.' /><input name='width'              desc='The width of the chart.' default='600' /><input name='height'             desc='The height of the chart.' default='400' /><output                                        desc='Image tag for the chart as configured with the input parameters.' /></rsb:info>";
	}
	/**
	 * #feedStart
	 */
	public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
		getParameters(firstFeedItem, columnNames);
		// Both the data attribute and the label attribute are required here, unlike the line chart
		// where the label falls back to the X value; failing either check throws before any
		// output.
		if (dataAttrs.size() == 0) {
			throw new RSBException("googlepiechart formatter", "dataAttr is required.");
		}
		if (FormatterUtils.isEmpty(labelAttr)) {
			throw new RSBException("googlepiechart formatter", "labelAttr is required.");
		}
		checkValues("legendorient",legendOrientation,"VERTICAL,HORIZONTAL","googlepiechart");
		checkValues("legendpos",legendPosition,"TOP,BOTTOM,LEFT,RIGHT","googlepiechart");
		// Orientation is checked along with the legend settings, against VERTICAL or HORIZONTAL.
		checkValues("orientation",orientation,"VERTICAL,HORIZONTAL","googlepiechart");
		chartWidth = FormatterUtils.formatInt(width);
		chartHeight = FormatterUtils.formatInt(height);
		chartTitleText = title;
		return "";
	}
	/**
	 * #formatItem
	 */
	public String formatItem(RSBItem item) {
		// Each item is one slice: its label goes to xAxisLabels and its value to series 0, so the
		// two lists grow in step. Only the first data attribute is read; any further ones are
		// ignored.
		xAxisLabels.add(item.getAttr(labelAttr));
		// Series 0 is created on the first item only, so later items append to the same vector.
		if (dataSeries.size() ==0) {
			dataSeries.add(new Vector());	
		}
		getSeries(0).add(item.getAttr(dataAttrs.get(0).toString()));
		return "";
	}
	/**
	 * #feedEnd
	 */
	public String feedEnd() {
		// use3D picks the Google chart type p3, a three-dimensional pie, rather than the flat pie
		// p.
		if (use3D) {
			return BuildChart("p3",false);
		}
		else {
			return BuildChart("p",false);
		}	
	}
}
