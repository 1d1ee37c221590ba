/*
 * Builds a Google bar chart image from a feed through ChartFormatterBase. feedStart must run
 * first: it reads and checks the header settings, upper-cases orientation and bar type, and copies
 * size and title into the chart fields. formatItem adds one value per data attribute to the
 * matching series and one category label per item, returning nothing. feedEnd picks the chart code
 * from bar type and orientation and returns BuildChart's img tag as the only output.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBException;
import belvomex.RSBFeedFormatter;

/**
 * Formats a feed as a bar chart using the Google charting API.
 */
public class googlebarchart extends ChartFormatterBase implements RSBFeedFormatter
{
    private Vector labels = new Vector();
    private Vector extraValues = new Vector();
    private boolean useFirstSeriesAxis = true;

    public String info()
    {
        return "<rsb:info desc='Formats a feed as a bar chart using the Google charting API.'>" +
          "<ns prefix='Chart'          name='http://www.belvomex.com/ns?GChartFormatter/v1'/>" +
          "<input name='dataattr#'          desc='The feed attribute to use for data for each bar.' required='true' />" +
          "<input name='labelattr'          desc='The feed attribute to use for X axis labels.' />" +
          "<input name='labelyleft#'        desc='The labels for the left Y axis.' />" +
          "<input name='labelyright#'       desc='The labels for the right Y axis.' />" +
          "<input name='labelxtop#'         desc='The labels for the top X axis.' />" +
          "<input name='legend#'            desc='The chart legend for each data stream.' />" +
          "<input name='legendpos'     desc='The position of the chart legend (TOP,BOTTOM,LEFT,RIGHT). Default is RIGHT.' values='RIGHT,LEFT,TOP,BOTTOM' default='RIGHT' />" +
          "<input name='legendorient'  desc='The orientation of the chart legend (VERTICAL,HORIZONTAL). Default is VERTICAL.' values='VERTICAL,HORIZONTAL' default='VERTICAL' />" +
          "<input name='fill'               desc='The The fill colors, linear gradient or linear stripes. See the Google charts documentation for details.' />" +
          "<input name='title'         desc='The title of the chart.' />" +
          "<input name='titlecolor'    desc='The color for the title of the chart.' />" +
          "<input name='titlesize'     desc='The font size for the title of the chart.' />" +
          "<input name='width'              desc='The width of the chart.' default='600' />" +
          "<input name='height'             desc='The height of the chart.' default='400' />" +
          "<input name='orientation'        desc='Orientation of the chart (VERTICAL or HORIZONTAL). Default is VERTICAL.' values='VERTICAL,HORIZONTAL' default='VERTICAL' />" +
          "<input name='bartype'            desc='Bar types for multiple data streams (GROUP or STACK). Default is GROUP.' values='GROUP,STACK' default='GROUP' />" +
          "<output                                        desc='Image tag for the chart as configured with the input parameters.' /></rsb:info>";
    }

    public String feedStart(belvomex.RSBItem feedHeader, String[] attrList)
    {
        getParameters(feedHeader, attrList);

        // With no dataattr there is no series to plot, so the feed is rejected before any item is
        // read.
        if (this.dataAttrs.size() == 0)
        {
            throw new RSBException("googlebarchart formatter", "At least one value much be supplied for dataAttr#.");
        }

        // Validation ignores case. The orientation checks in formatItem, feedEnd and BuildChart
        // compare with "HORIZONTAL" or "VERTICAL", and feedEnd's with "GROUP", so both settings
        // are upper-cased here.
        checkValues("legendorient", this.legendOrientation, "VERTICAL,HORIZONTAL", "googlebarchart");

        // legendpos is checked but not upper-cased, because BuildChart lower-cases it before
        // comparing.
        this.checkValues("legendpos", this.legendPosition, "TOP,BOTTOM,LEFT,RIGHT", "googlebarchart");
        this.checkValues("orientation", this.orientation, "VERTICAL,HORIZONTAL", "googlebarchart");
        this.orientation = this.orientation.toUpperCase();
        this.barType = this.barType.toUpperCase();

        // BuildChart sizes the image from these strings, not from width and height.
        this.chartWidth = FormatterUtils.formatInt(this.width);
        this.chartHeight = FormatterUtils.formatInt(this.height);
        this.chartTitleText = this.title;
        
        return "";
    }

    /**
     * Item values go to series i for data attribute i, and series are created on the first item.
     * With dataattr#1=sales, dataattr#2=cost and three items, BuildChart writes
     * chd=t:s1,s2,s3|c1,c2,c3.
     */
    public String formatItem(belvomex.RSBItem data)
    {
        for (int i = 0; i < this.dataAttrs.size(); i++)
        {
            if (this.dataSeries.size() <= i)
            {
                this.dataSeries.add(new Vector());
            }
            this.getSeries(i).add(data.getAttr(this.dataAttrs.get(i).toString()));
        }
        // Horizontal bars show categories on the left axis, which BuildChart writes in reverse
        // order; vertical bars use chl labels, one per item.
        if (this.orientation.equals("HORIZONTAL"))
        {
            this.xAxisLabelsLeft.add(data.getAttr(this.labelAttr));
        }
        else
        {
            this.xAxisLabels.add(data.getAttr(this.labelAttr));
        }

        return "";
    }

    /**
     * Copies any held labels and extra values onto the base label vectors, then builds the chart.
     * The whole output comes from here, since feedStart and formatItem return empty strings.
     */
    public String feedEnd()
    {
        for (int i = 0; i < this.labels.size(); i++)
        {
            this.seriesLabelsLeft.add(this.labels.get(i));
        }

        if (this.useFirstSeriesAxis)
        {
            for (int i = 0; i < this.extraValues.size(); i++)
            {
                this.seriesLabelsRight.add(this.extraValues.get(i));
            }
        }
        else
        {
            // Without the first-series axis, extra values become category labels on the axis that
            // matches the orientation.
            for (int i = 0; i < this.extraValues.size(); i++)
            {
                if (this.orientation.equals("VERTICAL"))
                {
                    this.xAxisLabels.add(this.extraValues.get(i));
                }
                else
                {
                    this.xAxisLabelsLeft.add(this.extraValues.get(i));
                }
            }
        }

        // Only a barType of "GROUP", in any case, selects the grouped codes. Any other value
        // selects the stacked codes bhs and bvs.
        if (this.barType.equals("GROUP"))
        {
            if (this.orientation.equals("HORIZONTAL"))
            {
                return BuildChart("bhg", false);
            }
            else
            {
                return BuildChart("bvg", false);
            }
        }
        else
        {
            // Without both scalemin and scalemax, BuildChart computes chds and an axis range only
            // for bhg and bvg, so the stacked codes get neither.
            if (this.orientation.equals("HORIZONTAL"))
            {
                return BuildChart("bhs", false);
            }
            else
            {
                return BuildChart("bvs", false);
            }
        }

    }
}
