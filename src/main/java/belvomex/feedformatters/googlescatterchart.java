/*
 * Builds a Google scatter chart image tag from a feed, plotting one point per item from its X and
 * Y attribute values. feedStart checks the parameters, sets size and title and creates the two
 * data series; formatItem appends to them; feedEnd renders the chart. Because formatItem uses
 * series 0 and 1 without creating them, feedStart must run before any item, and all output appears
 * at feedEnd.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBException;
import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/**
 * googlescatterchart FeedFormatter. Formats a feed as a scatter plot using the Google charting API.
 * <p>The <b>xattr</b> and <b>yattr</b> parameters are required. The x values are placed in the first 
 * data stream and the y values in the second.</p>
 */
public class googlescatterchart extends ChartFormatterBase implements RSBFeedFormatter{
		/**
		 * info
		 */
		public String info(){
			return "<rsb:info desc='Formats as a scatter chart using the Google charting API.'><ns prefix='Chart'          name='http://www.belvomex.com/ns?GChartFormatter/v1'/><input name='xattr'              desc='The feed attribute to use for the X axis data.' required='true' /><input name='yattr'              desc='The feed attribute to use for the Y axis data.' required='true' /><input name='labelyleft#'        desc='The labels for the left Y axis.' /><input name='labelyright#'       desc='The labels for the right Y axis.' /><input name='labelxtop#'         desc='The labels for the top X axis.' /><input name='legend#'            desc='The chart legend for each data stream.' /><input name='legendpos'     desc='The position of the chart legend (TOP,BOTTOM,LEFT,RIGHT). Default is RIGHT.' values='RIGHT,LEFT,TOP,BOTTOM' default='RIGHT' /><input name='legendorient'  desc='The orientation of the chart legend (VERTICAL,HORIZONTAL). Default is VERTICAL.' values='VERTICAL,HORIZONTAL' default='VERTICAL' /><input name='fill'               desc='The fill colors, linear gradient or linear stripes. See the Google charts documentation for details.' /><input name='markershape'        desc='The shape for the data point markers(a=arrow, c=cross, d=diamond, o=circle, s=square, x=x). Default is circle(o).' values='o,a,c,d,s,x' default='o' /><input name='markersize'         desc='The size, in pixels, for the data point markers. Default is 10.' default='10'/><input name='markercolor'        desc='The color, in hexidecimal, for the data point markers. Default is blue (66CCCC).' default='66CCCC'/><input name='title'         desc='The title of the chart.' /><input name='titlecolor'    desc='The color for the title of the chart.' /><input name='titlesize'     desc='The font size for the title of the chart.' /><input name='width'              desc='The width of the chart.' default='400' /><input name='height'             desc='The height of the chart.' default='600' /><output                                        desc='Image tag for the chart as configured with the input parameters.' /></rsb:info>";
		}
		/**
		 * #feedStart
		 */
		public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
			getParameters(firstFeedItem, columnNames);
			// A missing xattr or yattr throws before any output is produced.
			if (seriesX.size() == 0) {
				throw new RSBException("googlescatterchart formatter", "xattr is required.");
			}
			if (seriesY.size() == 0) {
				throw new RSBException("googlescatterchart formatter", "yattr is required.");
			}
			// Unlike in the line and pie charts, the legend and marker settings are checked only
			// when set, so an empty value skips the check.
			if (!FormatterUtils.isEmpty(legendOrientation)) {
			checkValues("legendorient",legendOrientation,"VERTICAL,HORIZONTAL","googlescatterchart");
			}
			if (!FormatterUtils.isEmpty(legendPosition)) {
			checkValues("legendpos",legendPosition,"TOP,BOTTOM,LEFT,RIGHT","googlescatterchart");
			}
			if (!FormatterUtils.isEmpty(markerShape)) {
			// Marker shape accepts both the names and their single-letter codes; X appears once
			// and covers both.
			checkValues("markershape",markerShape,"CIRCLE,ARROW,CROSS,DIAMOND,SQUARE,X,O,A,C,D,S","googlescatterchart");
			}
			chartWidth = FormatterUtils.formatInt(width);
			chartHeight = FormatterUtils.formatInt(height);
			chartTitleText = title;
			// Series 0 holds the X values and series 1 the Y values; creating them once here lets
			// formatItem append without checks.
			dataSeries.add(new Vector()); 
			dataSeries.add(new Vector()); 
			return "";
		}
		/**
		 * #formatItem
		 */
		public String formatItem(RSBItem item) {
			// Only the first X and first Y attribute are read, even if more were given.
			getSeries(0).add(item.getAttr(seriesX.get(0).toString()));
			getSeries(1).add(item.getAttr(seriesY.get(0).toString()));
			// A label is added for each point so labels stay aligned with the data; labelAttr is
			// not checked in feedStart.
			xAxisLabels.add(item.getAttr(labelAttr));
			return "";
		}
		/**
		 * #feedEnd
		 */
		public String feedEnd() {
			// s is the Google chart type for scatter plots, which reads the first series as X and
			// the second as Y.
			return BuildChart("s",false);
		}
	}
