/*
 * Writes a feed as a JSON array with one object per item, mapping attribute names to values.
 * feedStart reads the optional attrs and numeric settings into fields and opens the array.
 * formatItem prefixes every item after the first with a comma, using a running count. feedEnd
 * closes the array. ItemToJson is static and uses none of this state, so vemap also calls it
 * directly.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBFeedFormatter;
import belvomex.RSBItem;
import belvomex.itemformatters.tojsonlist;

public class tojsonitemlist implements RSBFeedFormatter
{
	
	/**
	 * Null means every attribute not starting with '_' is written.
	 */
	String [] attributeNames = null;
	String numericAttributes = null;
	/**
	 * Counts formatItem calls on this instance; only the first gets no leading comma.
	 */
	int itemCount = 0;

	public String info() {
		return "<rsb:info title='" +
		"[" + FormatterUtils.shortName(this) + "]" +
		"' desc='Converts a feed into a JSON array of items where each item is an array of attribute values.'>"+
		"<ns prefix='JSON' " +
		"            name='http://www.feedhub.example/formatters/json' />" +
		"<input name='attrs' desc='Space separated list of attributes that should be included for each item.' def='All attributes in the item'/>" +
		"<input name='numeric' desc='Space separated list of attributes that should NOT be treated as strings in the JSON output.' def='All attributes are encoded as strings by default.'/>" +
		"</rsb:info>";
	};

	public String feedStart(RSBItem item, String[] attributeNames)
	{
		String attrs = item.getAttr("attrs");
		String numeric = item.getAttr("numeric");

		if (attrs != null)
			this.attributeNames = FormatterUtils.split(attrs, true, " ") ;
		
		if (numeric != null)
			this.numericAttributes = numeric;
		
		return "\n[";
	}
	
	public String formatItem(RSBItem item){
		String retVal = "";

		itemCount++;
		
		if (itemCount != 1)
			retVal += ",";
		
		retVal += ItemToJson(item, this.attributeNames, this.numericAttributes);
		
		return retVal;
	}

	public String feedEnd(){
		return "\n]";
	}
	
	/**
	 * Values come from tojsonlist.GetJSONValue, with quoted false for names listed in
	 * numericNames.
	 */
	public static String ItemToJson(RSBItem item, String[] includeAttributes, String numericNames)
	{
		String retVal = "";

		retVal += "\n\t{";

		if (includeAttributes == null)
		{
			//Add all attributes
			String[] names = FormatterUtils.toArray(item.listAttrs("*"));
			// Kept apart from i because skipped '_' names would otherwise leave a leading comma.
			int written = 0;
			for(int i=0;i<names.length;i++)
			{	
				boolean quoted = true;

				String attrName = names[i];

				//skip special "system" attributes
				if (attrName.startsWith("_"))
					continue;

				if (written != 0)
					retVal += ",";
				written++;

				if (numericNames != null)
					if ((" " + numericNames + " ").indexOf(" " + attrName + " ") != -1)
						quoted = false;

				retVal += '\"' + attrName +'\"' + ':' ;
				retVal += tojsonlist.GetJSONValue(item,attrName,quoted);

			}
		}
		else //Attributes specified
		{
			for(int i=0;i<includeAttributes.length;i++)
			{
				boolean quoted = true;

				// Every requested name is written whether present or not, so i alone decides the
				// comma.
				if (i !=0)
					retVal += ",";

				String attrName = includeAttributes[i];

				if (numericNames != null)
					if ((" " + numericNames + " ").indexOf(" " + attrName + " ") != -1)
						quoted = false;

				retVal += '\"' + attrName +'\"' + ':';
				retVal += tojsonlist.GetJSONValue(item,attrName,quoted);

			}	
		}
		retVal +='}';
		return retVal;
	}

}
