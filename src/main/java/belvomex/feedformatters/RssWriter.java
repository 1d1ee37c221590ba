/*
 * Writes an RSS 2.0 document for one RSBItem into a shared StringBuffer. rssStart appends the XML
 * declaration and the rss start tag with fixed namespaces, then adds any prefixes that the item's
 * attribute names use, and opens the channel. Each serializeRssElement call then appends one
 * element, looked up by its lowercase name under the "rss:" prefix. rssEnd only returns the
 * closing tags, so the caller appends them. The item field must be set before rssStart or
 * serializeRssElement runs, and the namespaces table is what keeps a prefix from being declared
 * twice.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Hashtable;
import java.util.Vector;

import belvomex.RSBItem;

public class RssWriter {

	protected RSBItem item;
	/**
	 * Maps each prefix to the xmlns text already written into the rss start tag; declareNamespaces
	 * checks only whether a key is present.
	 */
	protected Hashtable namespaces = new Hashtable();
	/**
	 * Collects all output; rssStart returns its whole contents, while serializeRssElement appends
	 * and returns only a flag.
	 */
	protected StringBuffer buffer = new StringBuffer();
	protected String tableHeader = "<table><tr><th>Name</th><th>Value</th></tr>";

	/**
	 * One instance is reused for every declaration, so its declaration field is read straight
	 * after each declare call.
	 */
	private NamespaceDeclaration namespaceDecl = new NamespaceDeclaration();

	public boolean headerPending = true;

	/**
	 * Set by serializeRssElement once a guid or title element has been appended.
	 */
	public boolean hasGuid = false;
	public boolean hasTitle = false;

	public boolean linkSet = false;
	public boolean pubDateSet = false;
	public boolean descriptionSet = false;

	public boolean cdataEnabled = true;
	
	// ---------------------------------------------------------------------
	// Namespaces
	// ---------------------------------------------------------------------
	void declareNamespaces() {
		//  =============
		//	Declare other namespaces
		//	in use
		//  =============
		String attrs [] = FormatterUtils.toArray(item.listAttrs());
		// Names have the form prefix:local, such as "media:content"; media is already in the table
		// from rssStart, so nothing is added for it.
		for (int a=0; a<attrs.length; a++) {

			String attr = attrs[a];
			String prefix; int i=0;

			// i is the position of the first colon; names with no colon are covered by the x
			// prefix instead.
			if ((i=attr.indexOf(":")) != -1) {

				prefix = attr.substring(0,i);

				// rss-prefixed names are the core elements, which need no xmlns declaration.
				if (!prefix.equals("rss") && namespaces.get(prefix)==null) {
					//  =============
					// declare if already not
					// =============
					String namespace = item.getNamespace(prefix);
					// With no URI known for the prefix, the URI bound to x is used for it, so the
					// prefix is still declared and the output still parses.
					if (namespace!=null) {
						namespaceDecl.declare(prefix,namespace);
						namespaces.put(prefix, namespaceDecl.declaration);
						buffer.append(" " + namespaceDecl.declaration);
					}
					else {
						// set to some temp uri
						namespaces.put(prefix, "xmlns:"+prefix+"=\"http://www.feedhub.example/ns?FeedOps/v1/anonymous/\"");
						buffer.append(" xmlns:"+prefix+"=\"http://www.feedhub.example/ns?FeedOps/v1/anonymous/\"");
					}
				}
			}
			else if (namespaces.get("x")==null) {
				//  =============
				// anonymous entry
				// =============
				namespaces.put("x", "xmlns:x=\"http://www.feedhub.example/ns?FeedOps/v1/anonymous/\"");
				// After rssStart the table already holds x, so this only writes when x has not yet
				// been recorded.
				buffer.append(" xmlns:x=\"http://www.feedhub.example/ns?FeedOps/v1/anonymous/\"");
			}
		}
	}

	//---------------------------------------------------------------------
	// Validation methods
	//---------------------------------------------------------------------
	public static boolean isValidXmlAttrValue(String value) {
		// ===========================
		// valid name
		// ===========================
		return (!FormatterUtils.isEmpty(value));
	}
	
	//---------------------------------------------------------------------
	// Header
	//---------------------------------------------------------------------
	public String rssStart() {

		// head of rss
		this.buffer.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		this.buffer.append( "<rss version=\"2.0\" " );

		// =================
		// default namespaces
		// =================
		this.buffer.append( "xmlns:rsb=\"http://www.feedhub.example/ns?FeedOps/v1/\" " );
		this.buffer.append( "xmlns:ls=\"http://www.microsoft.com/schemas/rss/core/2005\" ");
		
		// These entries match the attributes just appended, so declareNamespaces skips rsb, x, ls
		// and media.
		namespaces.put("rsb", "xmlns:rsb=\"http://www.feedhub.example/ns?" +
			"FeedOps/v1\"");

		namespaces.put("x", "xmlns:x=\"http://www.feedhub.example/ns?" +
		"FeedOps/v1/anonymous/\"");
		
		this.buffer.append( "xmlns:x=\"http://www.feedhub.example" +
		"/ns?FeedOps/v1/anonymous/\" " );

		namespaces.put("ls", "xmlns:ls=\"http://www.microsoft.com/schemas/rss/core/2005");

		// add for media rss
		namespaces.put("media", "xmlns:media=\"http://search.yahoo.com/mrss/");
		this.buffer.append( "xmlns:media=\"http://search.yahoo.com/mrss/\" " );

		// namespaces used by the item's attributes
		declareNamespaces();

		// declareNamespaces has to run before this, because it appends attributes inside the
		// still-open rss tag.
		this.buffer.append( ">\n" );
		this.buffer.append( "<channel>\n" );
		// Returns everything in the buffer, including any text appended before this call.
		return this.buffer.toString();
	}

	//---------------------------------------------------------------------
	// Escape
	//---------------------------------------------------------------------
	public static String escapeString(String text) {

		// A null input gives null rather than an empty string.
		if(text==null)
			return null;

		StringBuffer content = new StringBuffer(text.length());

		for (int i=0;i<text.length();i++) {

			char c = text.charAt(i);

			// Characters above 127 become decimal references, for example 'é' (233) becomes
			// "&#233;", so the output is plain ASCII.
			if (c>127) {
				// A character outside the basic plane is one reference for both halves of its pair.
				int cp = text.codePointAt(i);
				content.append("&#"+cp+";");
				// For a character outside the basic plane charCount is 2, so the low surrogate is
				// skipped; U+1F600 is written once, as "&#128512;".
				i += Character.charCount(cp) - 1;
			}
			else if (c<32 && (c=='\t' || c=='\n' || c=='\r'))
				content.append(c);
			// Other control characters have no form in XML 1.0 and are left out.
			else if (c<32)
				continue;
			else switch(c) {
			// Both quote marks are escaped, so the result can sit in element text or in a quoted
			// attribute value.
			case '<': content.append("&lt;");break;
			case '>': content.append("&gt;");break;
			case '&': content.append("&amp;");break;
			case '\"': content.append("&quot;");break;
			case '\'': content.append("&apos;");break;
			default:  content.append(c);
			}
		}

		return content.toString();
	}
	
	//---------------------------------------------------------------------
	// GetAttribute
	//---------------------------------------------------------------------
	public Vector getAttribute(String attrName) {
		// Reads values at index 0 up to the item's count for that name; a name with no values
		// gives an empty Vector.
		Vector vc = new Vector();
		for (int i=0; i<item.getAttrCount(attrName); i++)
			vc.add(item.getAttr(attrName,i));
		return vc;
	}
	
	//---------------------------------------------------------------------
	// Build RSS Element
	//---------------------------------------------------------------------
	protected String buildElement( String tag, String value,
			String attrNames[], String attrValues[] ) {
		// Element text is escaped unless a caller asks for CDATA.
		return buildElement(tag, value, true, attrNames, attrValues);
	}
	protected String buildElement( String tag, String value) {
		// The casts pick the String[] overload rather than the Vector one.
		return buildElement(tag, value,(String[])null,(String[])null);
	}
	protected String buildElement( String tag, String value,
			Vector avcNames, Vector avcValues ) {
		String attrNames[] = new String[avcNames.size()];
		String attrValues[] = new String[avcValues.size()];
		// Each entry becomes text through string concatenation.
		for (int a=0; a<attrNames.length; a++) attrNames[a] = avcNames.get(a)+"";
		for (int a=0; a<attrValues.length; a++) attrValues[a] = avcValues.get(a)+"";
		return buildElement(tag, value, attrNames, attrValues);
	}
	protected String buildElement( String tag, String value, boolean bEscape,
			String attrNames[], String attrValues[] ) {
		String element = "<"+tag;
		// Attributes whose value is null or empty are dropped, so a cloud with no stored path has
		// no path attribute; attrValues must be at least as long as attrNames.
		if (attrNames!=null)
			for (int a=0; a<attrNames.length; a++)
				if (isValidXmlAttrValue(attrValues[a]))
					element+= " "+attrNames[a]+"=\""+escapeString(attrValues[a])+"\"";
		// An empty value gives a self-closing tag, which cloud and enclosure rely on.
		if (value.equals(""))
			element += "/>";
		else {
			element += ">";
			// Otherwise the raw value goes in CDATA, and each "]]>" is split across two sections:
			// "a]]>b" becomes "a]]]]><![CDATA[>b", so the section cannot close early.
			if (bEscape) element += escapeString(value);
			else element += "<![CDATA[\n"+value.replace("]]>", "]]]]><![CDATA[>")+"\n]]>\n";
			element += "</"+tag+">\n";
		}
		return element;
	}
	
	//---------------------------------------------------------------------
	// Serialize RSS Element
	//---------------------------------------------------------------------
	public boolean serializeRssElement( String name ) {

		// name is the lowercase local name, so "pubdate" reads "rss:pubdate"; single-valued
		// elements use only the first value.
		Vector attrs = getAttribute("rss:"+name);
		String value = (String)attrs.get(0);

		// =================
		// indivdual items
		// =================
		if (name.equals("title"))
		{
			buffer.append(buildElement(name,value) );
			hasTitle = true;
		}
		else if (name.equals("link"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("description"))
		{
			// A "_cdata_description" attribute on the item switches the description to CDATA
			// output instead of escaping.
			boolean bEscape = (item.getAttr("_cdata_description") == null);
			buffer.append(buildElement(name,value,bEscape,null,null) );
		}
		else if (name.equals("language"))
		{
			buffer.append(buildElement(name,value) );
		}
		else if (name.equals("copyright"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("managingeditor"))
		{
			// The lowercase stored names map onto the camel-case RSS tag names.
			buffer.append(buildElement("managingEditor",value));
		}
		else if (name.equals("webmaster"))
		{
			buffer.append(buildElement("webMaster",value));
		}
		else if (name.equals("pubdate"))
		{
			buffer.append(buildElement("pubDate",value));
		}
		else if (name.equals("lastbuilddate"))
		{
			buffer.append(buildElement("lastBuildDate",value));
		}
		else if (name.equals("generator"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("ttl"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("textinput"))
		{
			buffer.append(buildElement("textInput",value));
		}
		else if (name.equals("skiphours"))
		{
			buffer.append(buildElement("skipHours",value));
		}
		else if (name.equals("skipdays"))
		{
			buffer.append(buildElement("skipDays",value));
		}
		else if (name.equals("docs"))
		{
			// docs always writes a fixed documentation address and ignores the stored value.
			buffer.append(buildElement("docs",
					"http://blogs.law.harvard.edu/tech/rss"));
		}
		else if (name.equals("cloud@port"))
		{
			// The cloud element is triggered by its port key, and all five parts are gathered into
			// one empty element.
			String names[] = { "domain", "port", "path",
					"registerProcedure","protocol" };
			String values[] = new String[5];
			values[0] = item.getAttr("rss:cloud@domain");
			values[1] = item.getAttr("rss:cloud@port");
			values[2] = item.getAttr("rss:cloud@path");
			values[3] = item.getAttr("rss:cloud@registerprocedure");
			values[4] = item.getAttr("rss:cloud@protocol");
			buffer.append(buildElement("cloud","",names,values));
		}
		else if (name.equals("link"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("comments"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("author"))
		{
			buffer.append(buildElement(name,value));
		}
		else if (name.equals("title"))
		{
			buffer.append(buildElement(name,value));
			hasTitle = true;
		}
		else if (name.equals("enclosure@url"))
		{
			// ==================
			// one to many
			// ==================
			String names[] = { "length", "type", "url" };
			String values[] = new String[3];

			Vector enclosure_lengths =
				getAttribute("rss:enclosure@length");
			Vector enclosure_types =
				getAttribute("rss:enclosure@type");
			Vector enclosure_url =
				getAttribute("rss:enclosure@url");

			// One enclosure is written per url value, with lengths and types paired to it by
			// index; with two urls and one length, the second enclosure has no length attribute.
			for (int y=0; y<attrs.size(); y++) {
				values[0] = (enclosure_lengths!=null && enclosure_lengths.size()>y ?
						(String)enclosure_lengths.get(y) : null);
				values[1] = (enclosure_types!=null && enclosure_types.size()>y ?
						(String)enclosure_types.get(y) : null);
				values[2] = (enclosure_url!=null && enclosure_url.size()>y ?
						(String)enclosure_url.get(y) : null);
				buffer.append(buildElement("enclosure","",names,values));
			}
		}
		else if (name.equals("guid"))
		{
			String names[] = { "isPermaLink" };
			String values[] = new String[1];
			values[0] = item.getAttr("rss:guid@ispermalink");
			// isPermaLink defaults to "false" when the item stores none.
			if (values[0]==null) values[0] = "false";
			buffer.append(buildElement(name,value,names,values));
			hasGuid = true;
		}
		else if (name.equals("pubdate"))
		{
			buffer.append(buildElement("pubDate",value));
		}
		else
		{
			// Unknown names append nothing and return false, which leaves the caller to handle
			// them another way.
			return false;
		}

		return true;
	}
	//---------------------------------------------------------------------
	// RSS end
	//---------------------------------------------------------------------
	public String rssEnd() {
		// Leaves the buffer unchanged, so the caller has to add this text after rssStart's output
		// and the elements.
		return ""
		+ "</channel>\n"
		+ "</rss>\n";
	}
}
