package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Date;
import java.util.Random;

import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/**
 * googlegadget Feed Formatter. Formats a feed as a Google Gadget.
 * <p>Optional formatter parameters are <b>gwg:title</b>, 
 * <b>gwg:autoHeight</b>, <b>gwg:height</b>, <b>gwg:scrolling</b>, <b>gwg:attrs</b>, and <b>gwg:labels</b>.  
 * Attributes to include in the gadget can be supplied by name in a list in the value for <b>gwg:attrs</b>.  
 * Labels for the filter are provided by the <b>gwg:labels</b> option.  
 * Use a space separated list or a comma separated list for names and labels.</p>
 */
public class googlegadget implements RSBFeedFormatter{
	private int height = 200;
	private boolean scrolling = true;
	private String title = "BelvoMex Gadget";
	private boolean autoHeight = true;
	private String[] attrNames;
	private String[] labelAttrs;
	private boolean headerPending = true;
	private String tableId;
	private String tableVar;
	private int rowCount;
	private static Random random = new Random(new Date().getTime());
	/**
	* info
	*/
	public String info(){
		return "<rsb:info desc='Formats a Feed into a Google Gadget.'><ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/><input name='gwg:title' desc='The title of the Google Gadget.' def='BelvoMex Gadget'/><input name='gwg:autoHeight' desc='If true, the Gadget will auto-fit the height of content to its container.' def='true'/><input name='gwg:attrs' desc='The attributes that will be included in the Gadget output.' def='*'/><output desc='A Google Gadget to display the results.'/></rsb:info>";
	}
	/**
	 * Called by the BelvoMex when the formatter is starting to create a new feed.
	 * @param firstFeedItem The first item in the Feed.
	 * @param columnNames The names of the columns (attributes) in the feed.
	 */
	public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
		String gTitle = firstFeedItem.getAttr("gwg:title");
		String auto = firstFeedItem.getAttr("gwg:autoHeight");
		String gHeight = firstFeedItem.getAttr("gwg:height");
		String gScroll = firstFeedItem.getAttr("gwg:scrolling");
		String gAttrs = firstFeedItem.getAttr("gwg:attrs");
		String gLabels = firstFeedItem.getAttr("gwg:labels");
		if (!FormatterUtils.isEmpty(gTitle)) {
			title = gTitle;
		}
		if (!FormatterUtils.isEmpty(auto) && "false".equalsIgnoreCase(auto)) {
			autoHeight = false;
		}
		if (!FormatterUtils.isEmpty(gHeight)) {
			height = FormatterUtils.toInt(gHeight, 0);
		}
		if (!FormatterUtils.isEmpty(gScroll) && "false".equalsIgnoreCase(gScroll)) {
			scrolling = false;
		}
		if (!FormatterUtils.isEmpty(gAttrs)) {
			attrNames = gAttrs.split("[\\s|,]");
		}
		if (!FormatterUtils.isEmpty(gLabels)) {
			labelAttrs = gLabels.split("[\\s|,]");
		}
		tableId = newTableId();
		tableVar = newTableId();
		rowCount = 0;
		
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
		"<Module>" +
		"<ModulePrefs title=\"" + FormatterUtils.xmlEncode(title) + "\"" + (!FormatterUtils.isEmpty(gHeight) ? " height=\"" + height + "\"" : "") + (scrolling ? " scrolling=\"true\"" : "") + ">" + (autoHeight ? "<Require feature=\"dynamic-height\" />" : "") + "</ModulePrefs>" +
		"<Content type=\"html\">" +
		"<![CDATA[" + "<div style=\"width:100%; " + (autoHeight ? "overflow-x" : "overflow") + ":scroll;\">";
	}

	/**
	 * Called once for each item in the Feed.
	 * @param item The Feed item to format.
	 */
	public String formatItem(RSBItem item) {
		String s = "";
		if (headerPending) {
			s += "<div class=\"tableFilter\"><form id=\"tableFilter\" style=\"margin-bottom:0px;\" onsubmit=\"" + tableVar + ".filter(this.id);" + (autoHeight ? "gadgets.window.adjustHeight();" : "") + "return false;\">" +
			"Filter:<select id=\"column\">";
			String[] attrNames = item.listAttrs();
			if (labelAttrs != null) {
				attrNames = labelAttrs;
			}
			for (int i=0; i < attrNames.length; i++) {
				s += "<option value=\"" + i + "\">" + FormatterUtils.xmlEncode(attrNames[i]) + "</option>";
			}
			s += "</select><input type=\"text\" id=\"keyword\" /><input type=\"submit\" value=\"Submit\" /><input type=\"reset\" value=\"Clear\"" + (autoHeight ? " onclick=\"setTimeout(function(){gadgets.window.adjustHeight();},0);\"" : "") + " /></form></div>" +
			"<table id=\"" + tableId + "\" cellpadding=\"0\" cellspacing=\"0\">";
			s += "<thead>";
			s += buildRow(item, true, rowCount);
			s += "</thead>";
			s += "<tbody>";
			headerPending = false;
		}
		s += buildRow(item, false, rowCount);
		rowCount++;
		return s;
	}

	/**
	 * Called by the BelvoMex when no more items remain in the Feed.  The formatter should return 
	 * any custom footer that is to contain the Feed.
	 */
	public String feedEnd() {
		return "</tbody></table></div><hr/><link href=\"http://www.phatfusion.net/sortabletable/sortableTable.css\" rel=\"stylesheet\" type=\"text/css\" /><script type=\"text/javascript\" src=\"http://www.phatfusion.net/_common/js/mootools.js\"></script><script type=\"text/javascript\" src=\"http://www.phatfusion.net/sortabletable/sortableTable.js\"></script><script type=\"text/javascript\">var " + tableVar + " = new sortableTable('" + tableId + "', {overCls: 'over'});" + (autoHeight ? "gadgets.window.adjustHeight();" : "") + "</script>]]></Content>" +
		"</Module>";
	}
	private static String newTableId() {
		return "tb" + new Date().getTime() + random.nextInt(100000);
	}

	private String buildRow(RSBItem item, boolean isHeader, int rowCount) {
		String s = "<tr" + (isHeader ? "" : " id=\"" + (rowCount + 1) + "\"") + ">";
		String[] attrNames = item.listAttrs();
		if (this.attrNames != null) {
			attrNames = this.attrNames;
		}
		for (int i=0; i < attrNames.length; i++) {
			try {
				String value = item.getAttr(attrNames[i], 0);
				boolean isNumber = false;
				try {
					FormatterUtils.toDouble(value, 0.0);
					isNumber = true;
				}
				catch (Exception ex) {
				}
				s += isHeader ? "<th axis=\"" + (isNumber ? "number" : "string") + "\">" : "<td>";
				s += isHeader ? FormatterUtils.xmlEncode(attrNames[i]) : (value != null ? FormatterUtils.xmlEncode(value) : "");
				s += isHeader ? "</th>" : "</td>";
			}
			catch (Exception ex) {
			}
		}
		return s;
	}
}
