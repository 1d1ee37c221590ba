package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Calendar;
import java.util.Date;

import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

/** 
 * ical FeedFormatter. Formats Feed items to iCalendar format.
 * <p>Maps the following RSS elements and attributes to iCal: 
 * <ul>
 * <li><b>rss:pubDate</b> maps to <b>DTSTART</b> (start date)
 * <li><b>rss:guid</b> maps to <b>UID</b> (unique id)
 * <li><b>rss:link</b> maps to <b>LINK</b>
 * <li><b>rss:author</b> maps to <b>ORGANIZER</b> and <b>CONTACT</b>
 * <li><b>rss:category</b> maps to <b>CATEGORIES</b>
 * <li><b>rss:description</b> maps to <b>DESCRIPTION</b>
 * <li><b>rss:title</b> maps to <b>SUMMARY</b>
 * <li><b>rss:enclosure@type</b> maps to <b>ATTACH;FMTYPE</b> (attached file type)
 * <li><b>rss:enclosure@url</b> maps to <b>ATTACH</b> (attached file url)
 * </ul></p>
 */
public class ical implements RSBFeedFormatter{
	/**
	 * info
	 */
	public String info(){
		return "<rsb:info desc='Formats a Feed in the iCalendar format.'><ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/></rsb:info>";
	}
	/**
	 * Called by the BelvoMex when the formatter is starting to create a new feed.
	 * @param firstFeedItem The first item in the Feed.
	 * @param columnNames The names of the columns (attributes) in the feed.
	 */
	public String feedStart(RSBItem firstFeedItem, String[] columnNames) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatLine("BEGIN:VCALENDAR"));
		buffer.append(formatLine("PRODID:-//BelvoMex//BelvoMex//EN"));
		buffer.append(formatLine("VERSION:2.0"));
		buffer.append(formatLine("CALSCALE:GREGORIAN"));
		buffer.append(formatLine("METHOD:PUBLISH"));
		buffer.append(formatLine("X-WR-CALNAME:" + FormatterUtils.defaultIfEmpty(firstFeedItem.getAttr("rss:title", 0), "")));
		buffer.append(formatLine("X-WR-TIMEZONE:America/New_York"));
		buffer.append(formatLine("X-WR-CALDESC:" + FormatterUtils.defaultIfEmpty(firstFeedItem.getAttr("rss:description", 0), "")));
		return buffer.toString();
	}
	//folds lines longer than 75 characters
	private String formatLine(String s) {
		String line = s.replaceAll("\\r\\n", "\n");
		if (line.length() > 75) {
			int length = 75;
			String[] sections = new String[(int) Math.ceil((float)line.length() / (float)length)]; 
			int sNumber = 0;
			while (line.length()>0)
			{
				if (line.length() < length) {
					length = line.length();	
				}
				sections[sNumber++] = line.substring(0,length);
				line = line.substring(length);
			}
			for (int i = 0; i < sections.length;i++) {
				line = line + sections[i];
				if (i < sections.length -1) {
					line = line + "\r\n ";
				}
			}
		}
		return FormatterUtils.escapeText(line) + "\r\n";
	}

	/**
	 * Called once for each item in the Feed.
	 * @param item The Feed item to format.
	 */
	public String formatItem(RSBItem item) {
		String date = item.getAttr("rss:pubDate");
		if (date == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatLine("BEGIN:VEVENT"));
		try {
		Date eDate = FormatterUtils.parseDate(date);
		if (eDate.getHours()==0)
		{
			buffer.append(formatLine("DTSTART;VALUE=DATE:" + FormatterUtils.formatDate(eDate,"yyyyMMdd")));
		}
		else
		{
			buffer.append(formatLine("DTSTART;VALUE=DATE-TIME:" + FormatterUtils.formatDate(eDate,"yyyyMMddTHHmmss")));	
			Calendar cal = Calendar.getInstance();
			cal.setTime(eDate);
			cal.add(Calendar.HOUR, 1);
			Date endDate = cal.getTime();
			buffer.append(formatLine("DTEND;VALUE=DATE-TIME:" + FormatterUtils.formatDate(endDate,"yyyyMMddTHHmmss")));					
		}
		}
		catch (Exception e)
		{
			// a date that does not parse gives no event, as a missing one does
			return "";
		}
		buffer.append(formatLine("DTSTAMP:" + FormatterUtils.formatDate(FormatterUtils.now(),"yyyyMMddTHHmmss")));
		String guid = item.getAttr("rss:guid");
		if (guid != null) {
			buffer.append(formatLine("UID:" + guid));
		}
		String link = item.getAttr("rss:link");
		if (link != null) {
			buffer.append(formatLine("LINK:" +link));	
		}
		String author = item.getAttr("rss:author");
		if (author != null) {
			buffer.append(formatLine("ORGANIZER:" + author));
			buffer.append(formatLine("CONTACT:" + author));
		}
	    if (item.getAttr("rss:category") != null) {
	    buffer.append(formatLine("CATEGORIES:"+item.getAttr("rss:category")));
	    }
		String attachment = item.getAttr("rss:enclosure@url");
		if (attachment != null) {
			buffer.append(formatLine("ATTACH;FMTYPE="+item.getAttr("rss:enclosure@type")+":"+attachment));
		}
		buffer.append(formatLine("CLASS:PUBLIC"));
		buffer.append(formatLine("CREATED:" + FormatterUtils.formatDate(FormatterUtils.now(),"yyyyMMddTHHmmss")));
		buffer.append(formatLine("DESCRIPTION:"+FormatterUtils.defaultIfEmpty(item.getAttr("rss:description"), "")));
		buffer.append(formatLine("LAST-MODIFIED:" + FormatterUtils.formatDate(FormatterUtils.now(),"yyyyMMddTHHmmss")));
		buffer.append(formatLine("SEQUENCE:0"));
		buffer.append(formatLine("STATUS:CONFIRMED"));
		buffer.append(formatLine("SUMMARY:" + FormatterUtils.defaultIfEmpty(item.getAttr("rss:title"), "")));
		buffer.append(formatLine("TRANSP:TRANSPARENT"));
	    buffer.append(formatLine("END:VEVENT"));
		return buffer.toString();
	}

	/**
	 * Called by the BelvoMex when no more items remain in the Feed.  The formatter should return 
	 * any custom footer that is to contain the Feed.
	 */
	public String feedEnd() {
		return formatLine("END:VCALENDAR");
	}
}
