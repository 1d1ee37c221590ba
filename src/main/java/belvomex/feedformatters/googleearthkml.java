package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/** 
 * googleearthkml FeedFormatter. Formats Feed items to XML format for displaying a map in Google Earth.
 */
public class googleearthkml implements RSBFeedFormatter{
	/**
	 * info
	 */
	public String info(){
		return "<rsb:info desc='Formats a Feed in the Google Earth KML format.'><ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/></rsb:info>";
	}
	/**
	 * Called by the BelvoMex when the formatter is starting to create a new feed.
	 * @param firstFeedItem The first item in the Feed.
	 * @param columnNames The names of the columns (attributes) in the feed.
	 */
	public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
		StringBuffer buffer = new StringBuffer();
	    buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
	    buffer.append("<kml xmlns=\"http://earth.google.com/kml/2.1\">\r\n");
	    buffer.append("<Document>\r\n");
	    
	    buffer.append("<name>" + FormatterUtils.xmlEncode(toText(firstFeedItem.getAttr("rss:title", 0))) + "</name>\r\n");
	    buffer.append("<description><![CDATA[" + toText(firstFeedItem.getAttr("rss:description", 0)).replace("]]>", "]]]]><![CDATA[>") + "]]></description>\r\n");
	    
	    buffer.append("<Style id=\"defaultStyle\">\r\n");
	    buffer.append("  <IconStyle>\r\n");
	    buffer.append("    <scale>1.1</scale>\r\n");
	    buffer.append("    <Icon>\r\n");
	    buffer.append("\t    <href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\r\n");
	    buffer.append("    </Icon>\r\n");
	    buffer.append("    <hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\r\n");
	    buffer.append("  </IconStyle>\r\n");
	    buffer.append("</Style>\r\n");
		return buffer.toString();
	}

	/**
	 * Called once for each item in the Feed.
	 * @param item The Feed item to format.
	 */
	public String formatItem(RSBItem item) {
		String latitude = item.getAttr("geo:lat");
		String longitude = item.getAttr("geo:long");
		if (FormatterUtils.isEmpty(latitude) || FormatterUtils.isEmpty(longitude)) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("<Placemark>\r\n");
		buffer.append("<LookAt><longitude>" + FormatterUtils.xmlEncode(longitude) + "</longitude><latitude>" + FormatterUtils.xmlEncode(latitude) + "</latitude></LookAt>\r\n");
		buffer.append("<name>" + FormatterUtils.xmlEncode(toText(item.getAttr("rss:title"))) + "</name>\r\n");
		buffer.append("<description><![CDATA[" + toText(item.getAttr("rss:description")).replace("]]>", "]]]]><![CDATA[>") + "]]></description>\r\n");
		buffer.append("<styleUrl>#defaultStyle</styleUrl>\r\n");
		buffer.append("<Point><coordinates>" + FormatterUtils.xmlEncode(longitude) + "," + FormatterUtils.xmlEncode(latitude) + "</coordinates></Point>\r\n");
		buffer.append("</Placemark>\r\n");
		return buffer.toString();
	}

	/**
	 * Called by the BelvoMex when no more items remain in the Feed.  The formatter should return 
	 * any custom footer that is to contain the Feed.
	 */
	public String feedEnd() {
		return "</Document></kml>";
	}
	private static String toText(Object value){
		if (value == null) return "";
		return value.toString();
	}
}
