/*
 * Writes RSS items that carry Yahoo MediaRSS elements, building on RssWriter for the feed's
 * opening and closing markup and for plain rss: elements. formatItem walks each attribute name of
 * an item and splits it at the first colon. It hands rss: names to the parent serializer. It turns
 * recognised media: names into one element each, collecting that element's own @-suffixed
 * attributes as parallel name and value lists for buildElement. The inherited buffer and item
 * fields are replaced at the start of every formatItem call, so each returned string holds one
 * item.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.security.MessageDigest;
import java.util.Vector;

import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;

import java.util.Base64;

/**
 * Pairs RssWriter's rss framing with per-item media handling; feedStart stores the feed-level item
 * in the inherited field before calling rssStart.
 */
public class mrss extends RssWriter implements RSBFeedFormatter
{
	public String info() {
		return "<rsb:info desc='Formats a feed using tags from Yahoo MediaRSS." + "'><ns prefix='Feed' name='http://www.feedhub.example/ns?FeedFormatter/v1'/></rsb:info>";
	}

    public String feedStart(RSBItem item, String[] args) {
		this.item = item;
        return rssStart();
    }
	
	public String formatItem(RSBItem item) 
	{
		// A new buffer per call keeps the returned string limited to this item's markup.
		buffer = new StringBuffer();
		this.item = item;

		boolean emptyItem = true;
		boolean hasGuid = false;
		// Elements are written in the order the item lists its attributes.
		String[] attrs = FormatterUtils.toArray(this.item.listAttrs());

		buffer.append("<item>\n");
		for(int i=0; i<attrs.length; i++)
		{
			String attr = attrs[i];
			String value = null;
			String prefix = null;
			String suffix = null;

			Vector names = null;
			Vector vals = null;

			// Only the first colon splits: 'media:content@url' gives prefix 'media' and suffix
			// 'content@url'.
			int pos = attr.indexOf(':');
			if (pos != -1)
			{
				prefix = attr.substring(0, pos);
				suffix = attr.substring(pos + 1, attr.length());
			}
			else
			{
				// Names without a colon get prefix 'x', which matches neither branch below, so
				// they produce no output.
				prefix = "x";
				suffix = attr;
			}

			if (prefix != null)
			{
				if ((prefix.equals("rss")))
				{
                    super.serializeRssElement(suffix);
				}
				else if (prefix.equals("media"))
				{
					// Fresh lists for each attribute keep one element's attributes from reaching
					// the next; entry k of names is always paired with entry k of vals.
					names = new Vector();
					vals = new Vector();
					// Each test matches the bare element name, so helper names such as
					// 'restriction@relationship' pass through every test untouched; they are only
					// read here as attributes and are never emitted on their own.
					if (suffix.equals("restriction")){
						
						value = item.getAttr("media:restriction@relationship");
						// Null and empty both leave the relationship attribute out, the same rule
						// isEmpty applies in the other branches.
						if (!(value == null || value.equals("")))
						{
							names.add("relationship");
							vals.add(value);
						}
						buffer.append(buildElement("media:restriction", item.getAttr("media:restriction"),  names, vals));
						
					}else if (suffix.equals("text")){
						
						
						String txtType, lang, start, end;
						
						txtType = item.getAttr("media:text@type");
						lang = item.getAttr("media:text@lang");
						start = item.getAttr("media:text@start");
						end = item.getAttr("media:text@end");
													
						// Optional attributes are added only when non-empty: with type 'plain' and
						// lang 'en' set and start and end absent, names becomes [type, lang] and
						// vals [plain, en].
						if(!FormatterUtils.isEmpty(txtType)){
							names.add("type"); vals.add(txtType);
						}
						if(!FormatterUtils.isEmpty(lang)){
							names.add("lang"); vals.add(lang);
						}
						if(!FormatterUtils.isEmpty(start)){
							names.add("start"); vals.add(start);
						}
						if(!FormatterUtils.isEmpty(end)){
							names.add("end"); vals.add(end);
						}
						buffer.append(buildElement("media:text", item.getAttr("media:text"),  names, vals));
						
					}else if (suffix.equals("copyright")){
						
						value = item.getAttr("media:copyright@url");
						if(!FormatterUtils.isEmpty(value)){
							names.add("url"); vals.add(value);
						}
						buffer.append(buildElement("media:copyright", item.getAttr("media:copyright"),  names, vals));
						
					}else if (suffix.equals("credit")){
						
						String scheme;
						
						value = item.getAttr("media:credit@role");
						scheme = item.getAttr("media:credit@scheme");
												
						if(!FormatterUtils.isEmpty(value)){
							names.add("role"); vals.add(value);
						}
						if(!FormatterUtils.isEmpty(scheme)){
							names.add("scheme"); vals.add(scheme);
						}	
						buffer.append(buildElement("media:credit", item.getAttr("media:credit"),  names, vals));
						
					}else if (suffix.equals("player@url")){
						
						String height, width;
						
						value = item.getAttr("media:player@url");
						height = item.getAttr("media:player@height");
						width = item.getAttr("media:player@width");
						
						if(!FormatterUtils.isEmpty(value)){
							names.add("url"); vals.add(value);
						}
						if(!FormatterUtils.isEmpty(height)){
							names.add("height"); vals.add(height);
						}
						if(!FormatterUtils.isEmpty(width)){
							names.add("width"); vals.add(width);
						}
						
						value = item.getAttr("media:player");						
						// The element text may be absent for these url-keyed elements, so null
						// becomes an empty string before buildElement.
						if(value==null) value = "";
						buffer.append(buildElement("media:player", value,  names, vals));
						
					}else if (suffix.equals("hash")){
						
						String algo;
						
						algo = item.getAttr("media:hash@algo");
						
						if(!FormatterUtils.isEmpty(algo)){
							names.add("algo"); vals.add(algo);
						}
						buffer.append(buildElement("media:hash", item.getAttr("media:hash"),  names, vals));
						
					}else if (suffix.equals("category")){
						
						String scheme, label;
						
						scheme = item.getAttr("media:category@scheme");
						label = item.getAttr("media:category@label");
						
						if(!FormatterUtils.isEmpty(scheme)){
							names.add("scheme"); vals.add(scheme);
						}
						if(!FormatterUtils.isEmpty(label)){
							names.add("label"); vals.add(label);
						}
						buffer.append(buildElement("media:category", item.getAttr("media:category"),  names, vals));
						
					}else if (suffix.equals("thumbnail@url")){
						
						String height, width, time;
						
						value = item.getAttr("media:thumbnail@url");
						height  = item.getAttr("media:thumbnail@height");
						width  = item.getAttr("media:thumbnail@width");
						time  = item.getAttr("media:thumbnail@time");
						
						if(!FormatterUtils.isEmpty(value)){
							names.add("url"); vals.add(value);
						}
						if(!FormatterUtils.isEmpty(height)){
							names.add("height"); vals.add(height);
						}
						if(!FormatterUtils.isEmpty(width)){
							names.add("width"); vals.add(width);
						}
						if(!FormatterUtils.isEmpty(time)){
							names.add("time"); vals.add(time);
						}
						
						value = item.getAttr("media:thumbnail");						
						if(value == null) value = "";
						buffer.append(buildElement("media:thumbnail", value,  names, vals));
						
					}else if (suffix.equals("keywords")){
						
						// Keywords takes no attributes, so both lists are passed empty.
						buffer.append(buildElement("media:keywords", item.getAttr("media:keywords"),  names, vals));
						
					}else if (suffix.equals("description")){
						
						String type;
						
						type = item.getAttr("media:description@type");
						if(!FormatterUtils.isEmpty(type)){
							names.add("type"); vals.add(type);
						}
						buffer.append(buildElement("media:description", item.getAttr("media:description"),  names, vals));
						
					}else if (suffix.equals("title")){
						
						String type;
						
						type = item.getAttr("media:title@type");
						if(!FormatterUtils.isEmpty(type)){
							names.add("type"); vals.add(type);
						}
						buffer.append(buildElement("media:title", item.getAttr("media:title"),  names, vals));
						
					}else if (suffix.equals("rating")){
						
						String scheme;
						
						scheme = item.getAttr("media:rating@scheme");
						if(!FormatterUtils.isEmpty(scheme)){
							names.add("scheme");vals.add(scheme);
						}
						
						buffer.append(buildElement("media:rating", item.getAttr("media:rating"),  names, vals));				
						
					}else if (suffix.equals("content@url")){
						
						// Fourteen optional attributes are gathered and written in this fixed
						// order, each only when non-empty.
						String fileSize, type, medium, isDefault, expression;
						String bitrate, framerate, samplingrate, channels, duration;
						String height, width, lang;
						
						value = item.getAttr("media:content@url");
						fileSize = item.getAttr("media:content@filesize");
						type = item.getAttr("media:content@type");
						medium = item.getAttr("media:content@medium");
						isDefault = item.getAttr("media:content@isdefault");
						expression = item.getAttr("media:content@expression");
						bitrate = item.getAttr("media:content@bitrate");
						framerate = item.getAttr("media:content@framerate");
						samplingrate = item.getAttr("media:content@samplingrate");
						channels = item.getAttr("media:content@channels");
						duration = item.getAttr("media:content@duration");
						height = item.getAttr("media:content@height");
						width = item.getAttr("media:content@width");
						lang = item.getAttr("media:content@lang");
						
						if(!FormatterUtils.isEmpty(value)){
							names.add("url"); vals.add(value);
						}
						if(!FormatterUtils.isEmpty(fileSize)){
							names.add("filesize"); vals.add(fileSize);
						}
						if(!FormatterUtils.isEmpty(type)){
							names.add("type"); vals.add(type);
						}
						if(!FormatterUtils.isEmpty(medium)){
							names.add("medium"); vals.add(medium);
						}
						if(!FormatterUtils.isEmpty(isDefault)){
							// The item attribute is read as 'isdefault' but written with the name
							// 'isDefault'.
							names.add("isDefault"); vals.add(isDefault);
						}
						if(!FormatterUtils.isEmpty(expression)){
							names.add("expression"); vals.add(expression);
						}
						if(!FormatterUtils.isEmpty(bitrate)){
							names.add("bitrate"); vals.add(bitrate);
						}
						if(!FormatterUtils.isEmpty(framerate)){
							names.add("framerate"); vals.add(framerate);
						}
						if(!FormatterUtils.isEmpty(samplingrate)){
							names.add("samplingrate"); vals.add(samplingrate);
						}
						if(!FormatterUtils.isEmpty(channels)){
							names.add("channels"); vals.add(channels);
						}
						if(!FormatterUtils.isEmpty(duration)){
							names.add("duration"); vals.add(duration);
						}
						if(!FormatterUtils.isEmpty(height)){
							names.add("height"); vals.add(height);
						}
						if(!FormatterUtils.isEmpty(width)){
							names.add("width"); vals.add(width);
						}						
						if(!FormatterUtils.isEmpty(lang)){
							names.add("lang"); vals.add(lang);
						}

						value = item.getAttr("media:content");						
						if(value == null) value = "";
						buffer.append(buildElement("media:content", value,  names, vals));						
					}


				}

			}
		}

		// Taken only when no pubDate or description was set, the item is not flagged empty and
		// CDATA output is enabled; it closes the table markup held in tableHeader and offers it as
		// the description.
		if (pubDateSet == false && descriptionSet == false && emptyItem == false && cdataEnabled)
		{
			tableHeader += "</table>";
			buildElement("description", tableHeader, true, null, null);
		}

		// With no guid and a pending header on a non-empty item, a guid is derived from the table
		// text unless guids are suppressed.
		if (!hasGuid && (headerPending && !emptyItem))
		{
			if (!FormatterUtils.isGuidSuppressed())
			{
				try
				{
					// SHA-1 over the UTF-8 bytes of tableHeader gives 20 bytes, which Base64 turns
					// into a 28-character string; isPermaLink is false because that string is not
					// a URL.
					MessageDigest md = MessageDigest.getInstance("SHA-1");
					byte[] sha1hash = md.digest(tableHeader.getBytes("utf-8"));
					Base64.Encoder encoder = Base64.getEncoder();					
					String[] names = {"isPermaLink"};
					String[] vals = {"false"};
					buildElement("guid", encoder.encodeToString(sha1hash), names, vals);
				}
				catch(Exception e){}//This only happens if the algorithims or encoding methods are incorrect, unlikely!
			}
		}

		// Closes the element opened before the loop, so every returned item is wrapped even when
		// no attribute matched.
		buffer.append("</item>\n");
		return buffer.toString();
	}
	
	
	/**
	 * Closing markup comes from RssWriter.
	 */
	public String feedEnd() {
		return rssEnd();
	}

}
