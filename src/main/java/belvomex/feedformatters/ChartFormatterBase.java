/*
 * Collects Google Chart settings from a feed header and turns the series and labels gathered from
 * the feed into one chart image URL, wrapped in an img tag. A subclass calls getParameters once
 * from its feed start, which fills the protected parameter fields and the label, legend and color
 * vectors. The subclass then copies size and title into the public chart* strings and appends item
 * values to dataSeries through getSeries. Last, it calls BuildChart with a chart type code.
 * BuildChart reads only these instance fields and its arguments, so every setting must be in place
 * before it runs. It appends query parameters in a fixed order and derives scales from per-series
 * minima and maxima.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBException;
import belvomex.RSBItem;
import belvomex.RSBUtils;

/**
 * Base formatter for Google Chart API formatters
 */
public class ChartFormatterBase
{
    //Parameter variables
    protected Vector seriesX = new Vector();
    protected Vector seriesY = new Vector();
    /**
     * Names of the feed attributes whose values form the series, in index order of the dataattr
     * attributes, so the first name feeds series 0.
     */
    protected Vector dataAttrs = new Vector();
    /**
     * Feed attribute read on each item for its category label; getParameters assigns whatever the
     * header holds, with no default.
     */
    protected String labelAttr = null;
    /**
     * Pixel size; defaults of 412 by 296 are replaced only by a nonempty width or height
     * attribute. BuildChart reads chartWidth and chartHeight instead, so a subclass must copy
     * these across.
     */
    protected int width = 412;
    protected int height = 296;
    /**
     * An empty title makes BuildChart leave out chtt and the title style that depends on it.
     */
    protected String title = "";
    protected String titleColor = "";
    protected String titleSize = "";
    protected boolean use3D = false;
    /**
     * BuildChart compares this case-sensitively with "HORIZONTAL", so subclasses upper-case it
     * after validation.
     */
    protected String orientation = "VERTICAL";
    protected String barType = "GROUP";
    /**
     * BuildChart lower-cases both legend settings before comparing, so any letter case works.
     */
    protected String legendOrientation = "VERTICAL";
    protected String legendPosition = "RIGHT";
    /**
     * Passed through unchanged as the chf value.
     */
    protected String fill = null;
    /**
     * Each stays null unless set; any of shape, size or color switches on the generated chm marker
     * in BuildChart.
     */
    protected String markerStyle = null;
    protected String markerShape = null;
    protected String markerSize = null;
    protected String markerColor = null;

    //Chart data and settings used by BuildChart
    public Vector dataSeries = new Vector();
    public Vector seriesLabelsLeft = new Vector();
    public Vector seriesLabelsRight = new Vector();
    /**
     * Labels for the left y axis ("y" in chxt), filled from labelyleft attributes.
     */
    public Vector xAxisLabelsLeft = new Vector();
    /**
     * Labels for the right axis ("r"), filled from labelyright attributes.
     */
    public Vector labelsRight = new Vector();
    /**
     * Labels for the top axis ("t"), filled from labelxtop attributes.
     */
    public Vector labelsTop = new Vector();
    /**
     * One chl label per bar or point; null entries are written as empty so later labels keep their
     * positions.
     */
    public Vector xAxisLabels = new Vector();
    public Vector legends = new Vector();
    public Vector dataColors = new Vector();
    /**
     * If either size string is null or empty, BuildChart falls back to 220x100.
     */
    public String chartHeight = null;
    public String chartWidth = null;
    public String chartTitleText = null;
    public String chartTitleColor = null;
    public String chartTitleSize = null;
    /**
     * When both bounds are set, BuildChart uses them as a fixed scale; otherwise it computes the
     * scale from the data.
     */
    public String scaleMin = null;
    public String scaleMax = null;
    /**
     * If empty, BuildChart derives the interval and stores it here, so a second BuildChart call
     * reuses that value.
     */
    public String yInterval = null;
    /**
     * Raw chm value, appended to the URL as given.
     */
    public String dataLabels = null;

    /**
     * Scalar settings keep their defaults when the attribute is null or empty; repeated attributes
     * are appended for indexes 0 up to their count. Every call appends to the vectors, so a second
     * call on one instance would duplicate their entries.
     */
    public void getParameters(RSBItem item, String[] params)
    {
        for (int i = 0; i < item.getAttrCount("dataattr"); i++)
        {
            this.dataAttrs.add(item.getAttr("dataattr", i));
        }

        for (int i = 0; i < item.getAttrCount("xattr"); i++)
        {
            this.seriesX.add(item.getAttr("xattr", i));
        }

        for (int i = 0; i < item.getAttrCount("yattr"); i++)
        {
            this.seriesY.add(item.getAttr("yattr", i));
        }

        this.labelAttr = item.getAttr("labelattr");

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("width")))
        {
            // The long from getAsLong is narrowed to int with a plain cast.
            this.width = (int) RSBUtils.getAsLong(item.getAttr("width"));
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("height")))
        {
            this.height = (int) RSBUtils.getAsLong(item.getAttr("height"));
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("title")))
        {
            this.title = item.getAttr("title");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("titlecolor")))
        {
            this.titleColor = item.getAttr("titlecolor");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("titlesize")))
        {
            this.titleSize = item.getAttr("titlesize");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("3d")))
        {
            this.use3D = RSBUtils.getAsBool(item.getAttr("3d"));
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("orientation")))
        {
            this.orientation = item.getAttr("orientation");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("bartype")))
        {
            this.barType = item.getAttr("bartype");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("datalabels")))
        {
            this.dataLabels = item.getAttr("datalabels");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("yinterval")))
        {
            // Kept as text and written verbatim as the step in chxr.
            this.yInterval = item.getAttr("yinterval");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("scalemin")))
        {
            this.scaleMin = item.getAttr("scalemin");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("scalemax")))
        {
            this.scaleMax = item.getAttr("scalemax");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("legendorient")))
        {
            this.legendOrientation = item.getAttr("legendorient");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("legendpos")))
        {
            this.legendPosition = item.getAttr("legendpos");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("fill")))
        {
            this.fill = item.getAttr("fill");
        }

        if (!FormatterUtils.isNullOrEmpty(item.getAttr("markerstyle")))
        {
            this.markerStyle = item.getAttr("markerstyle");
        }
        
        if (!FormatterUtils.isNullOrEmpty(item.getAttr("markercolor")))
        {
            this.markerColor = item.getAttr("markercolor");
        }
        
        if (!FormatterUtils.isNullOrEmpty(item.getAttr("markershape")))
        {
            this.markerShape = item.getAttr("markershape");
        }
        
        if (!FormatterUtils.isNullOrEmpty(item.getAttr("markersize")))
        {
            this.markerSize = item.getAttr("markersize");
        }

        if (item.getAttrCount("datacolor") > 0)
        {
            for (int i = 0; i < item.getAttrCount("datacolor"); i++)
            {
                this.dataColors.add(item.getAttr("datacolor", i));
            }
        }

        if (item.getAttrCount("legend") > 0)
        {
            for (int i = 0; i < item.getAttrCount("legend"); i++)
            {
                this.legends.add(item.getAttr("legend", i));
            }
        }

        if (item.getAttrCount("labelyleft") > 0)
        {
            for (int i = 0; i < item.getAttrCount("labelyleft"); i++)
            {
                // labelyleft values end up on the left y axis, not the x axis.
                this.xAxisLabelsLeft.add(item.getAttr("labelyleft", i));
            }
        }

        if (item.getAttrCount("labelyright") > 0)
        {
            for (int i = 0; i < item.getAttrCount("labelyright"); i++)
            {
                this.labelsRight.add(item.getAttr("labelyright", i));
            }
        }

        if (item.getAttrCount("labelxtop") > 0)
        {
            for (int i = 0; i < item.getAttrCount("labelxtop"); i++)
            {
                this.labelsTop.add(item.getAttr("labelxtop", i));
            }
        }
    }

    /**
     * Splits validValues on commas and accepts value if any entry matches ignoring case, so
     * "horizontal" passes "VERTICAL,HORIZONTAL". A null value matches nothing, because
     * equalsIgnoreCase(null) is false. A miss throws RSBException naming optionName and listing
     * the valid values.
     */
    public void checkValues(String attrName, String value, String validValues, String optionName)
    {
        boolean found = false;
        String[] valuesList = validValues.split(",");

        for (int i = 0; i < valuesList.length; i++)
        {
            if (valuesList[i].equalsIgnoreCase(value))
            {
                found = true;
                break;
            }
        }

        if (!found)
        {
            throw new RSBException(optionName + " formatter", "Valid values for " + attrName + " are (" + validValues + ").");
        }
    }

    protected Vector getSeries(int index)
    {
        // Every element of dataSeries is a Vector, and index must be below its size.
        return (Vector) this.dataSeries.get(index);
    }

    protected String getValue(int index1, int index2)
    {
        // Returns the stored element's toString, which is exactly the text written into chd.
        return getSeries(index1).get(index2).toString();
    }

    /**
     * type is the cht chart code and also picks the scaling branch. Parameters are appended in a
     * fixed order: data, bar width, colors, axis labels, category labels, data labels, size,
     * title, fill, markers, legend, then scales and axis ranges.
     */
    public String BuildChart(String type, boolean embedAxesIntoData)
    {
        String chartURL = "http://chart.apis.google.com/chart?cht=" + type;
        String chd = "&chd=t:";
        
        // Per-series bounds start at opposite extremes, so the first value replaces both; series
        // ["5","12","7"] gives min 5 and max 12.
        double[] minValues = new double[this.dataSeries.size()];
        double[] maxValues = new double[this.dataSeries.size()];
        for (int i = 0; i < this.dataSeries.size(); i++)
        {
            minValues[i] = Double.MAX_VALUE;
            maxValues[i] = -Double.MAX_VALUE;
            
            if (i > 0)
            {
                // Series are separated by "|" and values by ",": series [1,2] and [3] give
                // "&chd=t:1,2|3".
                chd += "|";
            }

            for (int j = 0; j < getSeries(i).size(); j++)
            {
                if (j > 0)
                {
                    chd += ",";
                }

                // The value goes into the URL as text; it is parsed separately, only to track the
                // bounds.
                chd += getValue(i, j);
                
                double value = FormatterUtils.toDouble(getValue(i,j), 0.0d);
                
                if (value > maxValues[i])
                    maxValues[i] = value;
                
                if (value < minValues[i])
                    minValues[i] = value;
            }
        }
        // chbh=a asks the chart service to size bars automatically.
        chartURL += chd + "&chbh=a";
       
        // Apply series colors 
        if (this.dataColors.size() > 0)
        {
            // Colors ["FF0000","00FF00"] give "&chco=FF0000,00FF00".
            String chco = "&chco=" + this.dataColors.get(0);
            for (int i = 1; i < this.dataColors.size(); i++)
            {
                chco += "," + this.dataColors.get(i);
            }
            chartURL += chco;
        }

        // Axis letters are recorded in the same order as the chxl indexes, so indexOf a letter
        // later gives that axis's index for chxr and the order of the final chxt.
        String chartAxisTypes = "";
        String chxt = "chxt=";
        String chxl = "chxl=";
        // Starts at -1 and goes up once per axis group present, so the first group is index 0.
        int axesCtr = -1;

        int leftAxes = this.xAxisLabelsLeft.size();
        int rightAxes = this.labelsRight.size();
        int topAxes = this.labelsTop.size();

        if (leftAxes > 0){
            axesCtr++;
            chartAxisTypes += "y";
            chxt += "y,";
            chxl += axesCtr + ":|";

            // Horizontal charts write left labels in reverse: [Jan,Feb,Mar] gives
            // "0:|Mar|Feb|Jan|".
            if (this.orientation.equals("HORIZONTAL")){                
                for (int i = leftAxes - 1; i >= 0; i--)
                {
                    chxl += this.xAxisLabelsLeft.get(i) + "|";
                } 
            } else {
                for (int i = 0; i < leftAxes; i++)
                {
                    chxl += this.xAxisLabelsLeft.get(i) + "|";
                }                         
            }
        }
        // With left labels [a,b] also present, right labels [x] continue as "0:|a|b|1:|x|".
        if (rightAxes > 0){
            axesCtr++;
            chxt += "r,";
            chartAxisTypes += "r";
            chxl += axesCtr + ":|";

            for (int i = 0; i < rightAxes; i++)
            {
                chxl += this.labelsRight.get(i) + "|";
            }
        }
        if (topAxes > 0){
            axesCtr++;
            chxt += "t,";
            chartAxisTypes += "t";
            chxl += axesCtr + ":|";

            for (int i = 0; i < topAxes; i++)
            {
                chxl += this.labelsTop.get(i) + "|";
            }
        }

        if (axesCtr >= 0)
        {          
            // Strips the trailing "," and "|". Only chxl goes into the URL here; the chxt in the
            // URL is built later from chartAxisTypes.
            chxt = chxt.substring(0, chxt.length() - 1);
            chxl = chxl.substring(0, chxl.length() - 1);

            chartURL += "&" + chxl;
        }
        
        if (this.xAxisLabels.size() > 0)
        {
            String chl = "&chl=";
            for (int i = 0; i < xAxisLabels.size(); i++)
            {
                if (i > 0)
                {
                    chl += "|";
                }

                chl += xAxisLabels.get(i) == null ? "" : xAxisLabels.get(i).toString();
            }
            chartURL += chl;
        }

        if (!FormatterUtils.isNullOrEmpty(dataLabels))
        {
            chartURL += "&chm=" + dataLabels;
        }

        String chs = "";
        // Both size strings must be nonempty, otherwise the 220x100 default applies.
        if (this.chartWidth == null || this.chartHeight == null ||
                this.chartWidth.equals("") || this.chartHeight.equals(""))
        {
            // default sizes
            chs = "220x100";
        }
        else
        {
            chs = this.chartWidth + "x" + this.chartHeight;
        }
        chartURL += "&chs=" + chs;

        // Title style is written as color,size: titlecolor FF0000 with titlesize 14 gives
        // "&chts=FF0000,14", and a missing color gives ",14".
        if (this.chartTitleText != null && this.chartTitleText.equals("") == false)
        {
            chartURL += "&chtt=" + this.chartTitleText;
            if (!FormatterUtils.isNullOrEmpty(this.titleColor) || !FormatterUtils.isNullOrEmpty(this.titleSize))
            {
                String chts = "&chts=";
                if (!FormatterUtils.isNullOrEmpty(this.titleColor))
                {
                    chts += this.titleColor;
                }

                chts += ",";

                if (!FormatterUtils.isNullOrEmpty(this.titleSize))
                {
                    chts += this.titleSize;
                }

                chartURL += chts;
            }
        }

        // Appended from chartTitleColor and chartTitleSize whether or not a title is set.
        if (!FormatterUtils.isNullOrEmpty(this.chartTitleColor) || !FormatterUtils.isNullOrEmpty(this.chartTitleSize))
        {
            String chts = "&chts=";
            if (!FormatterUtils.isNullOrEmpty(this.chartTitleColor))
            {
                chts += this.chartTitleColor;
            }

            chts += ",";

            if (!FormatterUtils.isNullOrEmpty(this.chartTitleSize))
            {
                chts += this.chartTitleSize;
            }

            chartURL += chts;
        }

        if (!FormatterUtils.isNullOrEmpty(this.fill))
        {
            String chf = "&chf=" + this.fill;

            chartURL += chf;
        }

        if (!FormatterUtils.isNullOrEmpty(this.markerStyle)){
                chartURL += "&chm=" + this.markerStyle;
        }
        
        // Trace: markershape "Diamond" with no color or size gives "&chm=d,66CCCC,1,1.0,8". An
        // empty shape leaves the first field blank, as in "&chm=,FF0000,1,1.0,8".
        if (!FormatterUtils.isNullOrEmpty(this.markerShape) || !FormatterUtils.isNullOrEmpty(this.markerSize) || !FormatterUtils.isNullOrEmpty(this.markerColor)){            
            String chm = "&chm=";
            if (!FormatterUtils.isNullOrEmpty(this.markerShape))
            {
                // Shape names and their one-letter codes are compared in lowercase and mapped to
                // the codes. Any unknown name falls back to "o", as circle does.
                this.markerShape = this.markerShape.toLowerCase();
                String markerType = this.markerShape;
                if (markerType.equals("arrow") || markerType.equals("a")){
                    chm += "a";
                }else if (markerType.equals("circle")){
                    chm += "o";
                }else if (markerType.equals("cross") || markerType.equals("c")){
                    chm += "c";
                }else if (markerType.equals("diamond") || markerType.equals("d")){
                    chm += "d";
                }else if (markerType.equals("square") || markerType.equals("s")){
                    chm += "s";
                }else if (markerType.equals("x")){
                    chm += "x";
                }else{
                    chm += "o";
                }
            }

            chm += ",";

            if (!FormatterUtils.isNullOrEmpty(this.markerColor))
            {       
                chm += this.markerColor;
                chm += ",";
            }else{
                 chm += "66CCCC,";
            }                

            chartURL += chm;

            // The fixed text "1,1.0," comes before the size, which defaults to 8.
            chm = "1,1.0,";           
            if (!FormatterUtils.isNullOrEmpty(this.markerSize)){                    
                chartURL += chm + markerSize;
            }else{
                chartURL += chm + "8";
            }
                
        }
                                
        // Legends ["Sales","Cost"] give "&chdl=Sales|Cost".
        if (this.legends.size() > 0)
        {
            String chdl = "&chdl=";
            for (int i = 0; i < this.legends.size(); i++)
            {
                if (i > 0)
                {
                    chdl += "|";
                }
                chdl += this.legends.get(i);
            }
            chartURL += chdl;

            // Horizontal legends accept only top or bottom and throw otherwise. Vertical ones map
            // to tv, bv, l or r, and any other position adds no chdlp.
            if (legendOrientation.toLowerCase().equals("horizontal")){
                if (legendPosition.toLowerCase().equals("top")){
                    chartURL += "&chdlp=t";
                }else if (legendPosition.toLowerCase().equals("bottom")){
                    chartURL += "&chdlp=b";
                }else{
                    throw new RSBException("googlechartformatter", "Horizontal legends can only be placed at the top or bottom.");
                }
            }else{
                if (legendPosition.toLowerCase().equals("top")){
                    chartURL += "&chdlp=tv";
                }else if (legendPosition.toLowerCase().equals("bottom")){
                    chartURL += "&chdlp=bv";
                }else if (legendPosition.toLowerCase().equals("left")){
                    chartURL += "&chdlp=l";
                }else if (legendPosition.toLowerCase().equals("right")){
                    chartURL += "&chdlp=r";
                }
            }
        }

        // Both bounds are needed for the fixed scale; with only one set, the data-driven branch
        // below runs.
        if (!FormatterUtils.isNullOrEmpty(this.scaleMin) && !FormatterUtils.isNullOrEmpty(this.scaleMax)){
            if (!type.equals("s")){
                // Each series gets the same range: three series with bounds 0 and 100 give
                // "&chds=0,100,0,100,0,100".
                chartURL += "&chds=" + this.scaleMin + "," + this.scaleMax;
                for (int i = 1; i < this.dataSeries.size(); i++){
                    chartURL += "," + this.scaleMin + "," + this.scaleMax;
                }
            }else{
                // For type "s", the first series keeps its own computed range and the configured
                // bounds follow; this indexes series 0, so at least one series must exist.
                chartURL += "&chds=" + FormatterUtils.formatDouble(minValues[0]) + "," + FormatterUtils.formatDouble(maxValues[0]) + "," + this.scaleMin + "," + this.scaleMax;
            }
            
            if (FormatterUtils.isNullOrEmpty(yInterval))
            {
                // The default step is a tenth of the range: bounds 0 and 250 give an interval of
                // 25.
                yInterval = FormatterUtils.formatDouble((FormatterUtils.toDouble(this.scaleMax, 0.0) - FormatterUtils.toDouble(this.scaleMin, 0.0)) / 10);
            }

            if (!FormatterUtils.isNullOrEmpty(yInterval))
            {
                int axisIndex = -1;

                // Makes sure a "y" letter exists and takes its position as the axis index.
                if (chartAxisTypes.indexOf("y") < 0)
                {
                    chartAxisTypes += "y";
                    axisIndex = chartAxisTypes.indexOf("y");
                }

                // Horizontal grouped bars put the value range on an x axis. Vertical ones range the
                // y axis.
                if (type.equals("bhg") || type.equals("bvg"))
                {
                    if (this.orientation.equals("HORIZONTAL"))
                    {
                        axisIndex = chartAxisTypes.indexOf("x");

                        if (axisIndex < 0)
                        {
                            chartAxisTypes += "x";
                            axisIndex = chartAxisTypes.indexOf("x");
                        }
                        // Trace with no label axes: chartAxisTypes goes "" to "y" to "yx", so the
                        // range goes on index 1 as "&chxr=1,0,100,10".
                        chartURL += "&chxt=x&chxr=" + axisIndex + "," + this.scaleMin + "," + this.scaleMax + "," + yInterval;
                    }
                    else
                    {
                        if (chartAxisTypes.indexOf("y") < 0)
                        {
                            chartAxisTypes += "y";
                            axisIndex = chartAxisTypes.indexOf("y");
                        }
                        // The range is attached to whichever index "y" holds, for example 1 when
                        // right labels came first as "r".
                        chartURL += "&chxr=" + chartAxisTypes.indexOf("y") + "," + this.scaleMin + "," + this.scaleMax + "," + yInterval;
                    }
                }
                else if (type.equals("lxy") || type.equals("s"))
                {
                        chartURL += "&chxr=" + chartAxisTypes.indexOf("y") + "," + this.scaleMin + "," + this.scaleMax + "," + yInterval;
                }
                // Letters are joined with commas: "yr" gives "&chxt=y,r".
                if (chartAxisTypes.length() > 0)
                {
                    chartURL += "&chxt=" + chartAxisTypes.substring(0, 1);
                    for (int i = 1; i < chartAxisTypes.length(); i++)
                    {
                        chartURL += "," + chartAxisTypes.substring(i, i+1);
                    }
                }
            }
        }
        else
        {
            // Without a full fixed scale, the scale is computed from the per-series bounds.
            int axisIndex = -1;

            // Figure out max and min values for the even and the odd series.
            double maximumEven = -Double.MAX_VALUE;
            double minimumEven = Double.MAX_VALUE;
            // Even-indexed series (0, 2, ...) and odd-indexed ones (1, 3, ...) are bounded apart.
            // With a single series the odd bounds keep their starting extremes, so the Math.max
            // and Math.min below take the even ones.
            for (int i = 0; i < this.dataSeries.size(); i+=2){
                if (minValues[i] < minimumEven){
                    minimumEven = minValues[i];
                }
                if (maxValues[i] > maximumEven){
                    maximumEven = maxValues[i];
                }
            }

            double maximumOdd = -Double.MAX_VALUE;
            double minimumOdd = Double.MAX_VALUE;
            for (int i = 1; i < this.dataSeries.size(); i+=2){
                if (minValues[i] < minimumOdd){
                    minimumOdd = minValues[i];
                }
                if (maxValues[i] > maximumOdd){
                    maximumOdd = maxValues[i];
                }
            }

            // Only grouped bars and the lxy and s types get a computed chds; other codes, such as
            // the stacked bar codes, only get the chxt letters below.
            if (type.equals("bhg") || type.equals("bvg")){
                double maximum = Math.max(maximumEven, maximumOdd);
                double minimum = Math.min(minimumEven, minimumOdd);                

                // Calculate ideal interval between left values 
                if (FormatterUtils.isNullOrEmpty(yInterval))
                {
                    // A tenth of the range, rounded up to a multiple of 10: min 3 and max 87 give
                    // 84/10/10 = 0.84, so ceil gives 1 and the interval is 10.
                    yInterval = FormatterUtils.formatDouble(Math.ceil(((maximum - minimum) / 10) / 10) * 10);
                }
                double interval = FormatterUtils.toDouble(yInterval, 0.0);
                // With interval 10, min 3 gives diff 3 and s = 0, while min 20 gives diff 0 and s
                // = 10. Java % keeps the dividend's sign, so min -5 gives diff -5 and s = -15.
                double diff = (minimum % interval);
                double s = 0;
                if (diff > 0)
                        s = minimum - (diff);
                else
                    s = minimum - interval;
                // e rounds up to the next multiple and always adds headroom: max 87 gives 90 and
                // max 90 gives 100.
                double e = maximum + (interval - (maximum % interval));

                
                chartURL += "&chds=" + FormatterUtils.formatDouble(s) + "," + FormatterUtils.formatDouble(e);

                if (!FormatterUtils.isNullOrEmpty(yInterval))
                {
                    // As in the fixed-scale branch, horizontal bars put the range on an "x" axis
                    // and vertical ones on "y".
                    if (this.orientation.equals("HORIZONTAL")){
                        axisIndex = chartAxisTypes.indexOf("x");

                        if (axisIndex < 0)
                        {
                            chartAxisTypes += "x";
                            axisIndex = chartAxisTypes.indexOf("x");
                        }
                        chartURL += "&chxt=x&chxr=" + axisIndex + "," + FormatterUtils.formatDouble(s) + "," + FormatterUtils.formatDouble(e) + "," + yInterval;
                    } else{
                        if (chartAxisTypes.indexOf("y") < 0){
                            chartAxisTypes += "y";
                            axisIndex = chartAxisTypes.indexOf("y");
                        }
                        chartURL += "&chxr=" + chartAxisTypes.indexOf("y") + "," + FormatterUtils.formatDouble(s) + "," + FormatterUtils.formatDouble(e) + "," + yInterval;
                    }
                }
                
            }
            else if (type.equals("lxy") || type.equals("s"))
            {
                // Calculate ideal interval between left values                
                if (FormatterUtils.isNullOrEmpty(yInterval))
                {
                    // For these types, only the odd-indexed series set the interval and the padded
                    // axis range.
                    yInterval = FormatterUtils.formatDouble(Math.ceil(((maximumOdd - minimumOdd) / 10) / 10) * 10);
                }
                double oddInterval = FormatterUtils.toDouble(yInterval, 0.0);
                double diff = (minimumOdd % oddInterval);
                double s = 0;
                if (diff > 0)
                        s = minimumOdd - (diff);
                else
                    s = minimumOdd - oddInterval;
                double e = maximumOdd + (oddInterval - (maximumOdd % oddInterval));

                // Create the chart data scale
                chartURL += "&chds=" + FormatterUtils.formatDouble(minimumEven) + "," + FormatterUtils.formatDouble(maximumEven);
                // Scale pairs alternate by series index: three series give
                // minEven,maxEven,s,e,minEven,maxEven.
                for (int i = 1; i < this.dataSeries.size(); i++)
                {
                    switch (i % 2){
                        case 0:
                            chartURL += "," + FormatterUtils.formatDouble(minimumEven) + "," + FormatterUtils.formatDouble(maximumEven);
                            break;
                        case 1:
                            chartURL += "," + FormatterUtils.formatDouble(s) + "," + FormatterUtils.formatDouble(e);
                            break;
                    }
                }

                if (!FormatterUtils.isNullOrEmpty(yInterval))
                {
                    // The y axis shows the padded odd range, s to e, in steps of yInterval.
                    axisIndex = chartAxisTypes.indexOf("y");
                    if (axisIndex < 0)
                    {
                        chartAxisTypes += "y";
                        axisIndex = chartAxisTypes.indexOf("y");
                    }
                    chartURL += "&chxr=" + axisIndex + "," + FormatterUtils.formatDouble(s) + "," + FormatterUtils.formatDouble(e) + "," + yInterval;
                }
            }

            if (chartAxisTypes.length() > 0)
            {                
                chartURL += "&chxt=" + chartAxisTypes.substring(0, 1);
                for (int i = 1; i < chartAxisTypes.length(); i++)
                {
                    chartURL += "," + chartAxisTypes.substring(i, i+1);
                }
            }
        }
        // The URL is escaped for an attribute, so each "&" appears as "&amp;". The escaped
        // apostrophe stops a value from closing the single-quoted src.
        return "<img src='" + FormatterUtils.htmlEncode(chartURL) + "' alt='' />";
    }
}
