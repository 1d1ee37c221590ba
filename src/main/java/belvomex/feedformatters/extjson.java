/*
 * Writes each item as a bracketed row of single-quoted values from tojsonlist.GetJSONValue,
 * covering all of that item's attributes after name normalization. itemCount puts a comma before
 * every row except the first, so rows join as ['a','b'],['c','d']. feedStart and feedEnd emit
 * nothing around them.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBFeedFormatter;
import belvomex.itemformatters.tojsonlist;

/** 
 * Formats a feed in the JSON format expected by Ext JS.
 */
public class extjson implements RSBFeedFormatter {
  
   public String info()  {
      return "<rsb:info title='["+ FormatterUtils.getFormatterName(this) + "]' desc='Formats a Feed into the JSON format expected by Ext JS.'>"
          + "<ns prefix='JSON'             name='http://www.belvomex.com/formatters/json' />"
          + "</rsb:info>";
    }

    int itemCount = 0;

    public String feedStart(belvomex.RSBItem feedHeader, String[] attrList) {
        return "";
    }

    public String formatItem(belvomex.RSBItem data) {
        String row="";

        itemCount++;

        if (itemCount != 1)
            row += ",";

        row += "[";

        // Columns come from each item itself, so rows can differ in length.
        String attrList[] = data.listAttrs("*"); 

	attrList = FormatterUtils.normalizeAttrNames(attrList);

        for (int i = 0; i < attrList.length; i++) {
            row += "'" + tojsonlist.GetJSONValue(data,attrList[i],false) + "'";
            if (i < attrList.length - 1)
                row += ",";
        }
        return row + "]";
    }

    public String feedEnd(){
        return "";
    } 

}
