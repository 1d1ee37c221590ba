/*
 * Builds a Google line chart image tag from a feed by collecting values instead of writing them
 * per item. feedStart reads and checks the parameters, formatItem appends each item's values and
 * label to the inherited vectors, and feedEnd turns them into the chart. Only feedEnd returns
 * output, and feedStart must run first because formatItem relies on the seriesX, seriesY and
 * labelAttr it sets up.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBException;
import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/**
 * googlelinechart FeedFormatter. Formats a feed as a line chart using the Google charting API.
 * <p>The <b>xattr</b> and <b>yattr</b> parameters are required. X axis labels are taken from the
 * attribute given in <b>labelattr</b>, or from the X axis data if no label attribute is given.</p>
 */
public class googlelinechart extends ChartFormatterBase implements RSBFeedFormatter{
	/**
	 * feedEnd copies the contents of these lists into the inherited label lists.
	 */
	private Vector leftAxisLabels = new Vector();
	private Vector rightAxisLabels = new Vector();
	private Vector topAxisLabels = new Vector();
	/**
	 * Decides in feedEnd whether topAxisLabels go to seriesLabelsRight (true) or to an X axis
	 * label list picked by orientation.
	 */
	private boolean labelsOnTop = true;
	/**
	 * info
	 */
	public String info(){
		return "<rsb:info desc='Formats a feed as a line chart using the Google charting API.'><ns prefix='Chart'          name='http://www.belvomex.com/ns?GChartFormatter/v1'/><input name='xattr'              desc='The feed attribute to use for the X axis data.' required='true' /><input name='yattr#'             desc='The feed attribute to use for the Y axis data.' required='true' /><input name='labelattr'          desc='The feed attribute to use for X axis labels.' /><input name='labelyleft#'        desc='The labels for the left Y axis.' /><input name='labelyright#'       desc='The labels for the right Y axis.' /><input name='labelxtop#'         desc='The labels for the top X axis.' /><input name='legend#'            desc='The chart legend for each data stream.' /><input name='legendpos'     desc='The position of the chart legend (TOP,BOTTOM,LEFT,RIGHT). Default is RIGHT.' values='RIGHT,LEFT,TOP,BOTTOM' default='RIGHT' /><input name='legendorient'  desc='The orientation of the chart legend (VERTICAL,HORIZONTAL). Default is VERTICAL.' values='VERTICAL,HORIZONTAL' default='VERTICAL' /><input name='fill'               desc='The The fill colors, linear gradient or linear stripes. See the Google charts documentation for details.' /><input name='title'         desc='The title of the chart.' /><input name='titlecolor'    desc='The color for the title of the chart.' /><input name='titlesize'     desc='The font size for the title of the chart.' /><input name='width'              desc='The width of the chart.' default='600' /><input name='height'             desc='The height of the chart.' default='400' /><output                                        desc='Image tag for the chart as configured with the input parameters.' /></rsb:info>";
	}
	/**
	 * #feedStart
	 */
	public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
		// Throwing here, before any output, stops the feed when the required X or Y attribute was
		// not supplied.
		getParameters(firstFeedItem, columnNames);
		if (seriesX.size() == 0) {
			throw new RSBException("googlelinechart formatter", "xattr is required.");
		}
		if (seriesY.size() == 0) {
			throw new RSBException("googlelinechart formatter", "yattr is required.");
		}
		checkValues("legendorient",legendOrientation,"VERTICAL,HORIZONTAL","googlelinechart");
		checkValues("legendpos",legendPosition,"TOP,BOTTOM,LEFT,RIGHT","googlelinechart");
		chartWidth = FormatterUtils.formatInt(width);
		chartHeight = FormatterUtils.formatInt(height);
		chartTitleText = title;
		return "";
	}
	/**
	 * formatItem
	 */
	public String formatItem(RSBItem item) {
		// Series are interleaved as X,Y pairs, one pair per yattr: index 2i holds the shared X
		// value and 2i+1 the i-th Y value. With two Y attributes, the while loops grow dataSeries
		// from 0 to 4 entries on the first item, and each item fills series 0 and 2 with its X
		// value, then 1 with Y0 and 3 with Y1.
		for (int i =0;i<seriesY.size(); i++) {
			while (dataSeries.size() <= i * 2) {
				dataSeries.add(new Vector());
			}
			getSeries(i * 2).add(item.getAttr(seriesX.get(0).toString()));
		}
		for (int i =0;i<seriesY.size(); i++) {
			while (dataSeries.size() <= (i *2) + 1) {
				dataSeries.add(new Vector());
			}
			getSeries((i * 2) + 1).add(item.getAttr(seriesY.get(i).toString()));
		}
		// Each item adds one label so labels stay aligned with the data points; without labelattr
		// the X value itself is the label.
		if (FormatterUtils.isEmpty(labelAttr)) {
			xAxisLabels.add(item.getAttr(seriesX.get(0).toString()));
		}
		else {
		xAxisLabels.add(item.getAttr(labelAttr));
		}
		return "";
	}
	/**
	 * #feedEnd
	 */
	public String feedEnd() {
		for (int i =0;i < rightAxisLabels.size();i++) {
			seriesLabelsLeft.add(rightAxisLabels.get(i));
		}
		if (labelsOnTop) {
			for (int i =0;i < topAxisLabels.size();i++) {
				seriesLabelsRight.add(topAxisLabels.get(i));
			}
		}
		else {
			// With labelsOnTop false, VERTICAL orientation appends the top labels after the
			// per-item X labels, and any other value sends them to xAxisLabelsLeft.
			for (int i =0;i < topAxisLabels.size();i++) {
				if (orientation.equals("VERTICAL")) {
				xAxisLabels.add(topAxisLabels.get(i));
				}
				else {
				xAxisLabelsLeft.add(topAxisLabels.get(i));
				}
			}
		}		
		// lxy is the Google chart type for line charts given as X/Y data pairs, matching the
		// interleaved series built in formatItem.
		return BuildChart("lxy",false);
	}
}
