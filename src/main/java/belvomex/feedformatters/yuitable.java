/*
 * Turns a feed into an HTML fragment that renders a YUI DataTable. feedStart reads the settings
 * from the feed item's attributes into instance fields. It returns the script and stylesheet
 * includes plus an empty placeholder div. formatItem is then called once per item: it builds
 * column and field definitions from the first item when none were supplied, and appends one object
 * literal per item to the rows buffer. feedEnd writes a script block that holds the rows, wires a
 * DataSource to them and creates the table on window load. formatItem only derives columns from
 * prov attributes while feedStart's feedItem is still set.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;
import belvomex.RSBItem;
import belvomex.formatters.ScriptIncludes;
import belvomex.itemformatters.tojsonlist;

//------------------------------------------------------------------------------------------------------------------------------
public class yuitable implements belvomex.RSBFeedFormatter {
   //-----------------------------------------------------------------------------
   String columnDefs = null, fieldDefs = null, tableConfigs = null;
   /**
    * tableAttrs holds lowercased attribute names that choose and order the columns. tableLabels
    * holds display labels, matched to those names by position. jsonAttrs, when set, alone decides
    * which attributes go into each row. For all three, null means not specified.
    */
   java.util.Vector tableAttrs = null, tableLabels = null, jsonAttrs = null;
   /**
    * Collects every row object, comma separated, until feedEnd wraps them in the items array.
    */
   String rows = "";
   /**
    * Set from YUIRemoveEmptyRows in feedStart and checked before each row is appended.
    */
   boolean removeEmptyRows = false;
   /**
    * Serves as the div id, as the JavaScript variable holding the rows and as the prefix of the
    * DataSource and column definition variable names. It keeps this default only when the feed
    * item has neither YUIDivName nor operation.
    */
   String divName = "FeedTable";
   /**
    * Counts formatItem calls: the first call builds the definitions, and every later one prefixes
    * its row with a comma.
    */
   int itemCount = 0;
   /**
    * Set by feedStart and cleared by feedEnd; formatItem reads the feed's prov attributes from it.
    */
   private RSBItem feedItem;
   //-----------------------------------------------------------------------------
   public String info() {
      // Each input named in this descriptor is an attribute that feedStart reads from the feed
      // item.
      return "<rsb:info title='[" + FormatterUtils.getClassName(this) + "]' desc='Converts a feed into a YUI datatable. Several overrides are available that allow you to format the data as you would like.'><ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/><input name='YUIDivName' desc='ID of the div to be updated. This name is also used as a prefix to derive other names.' def='The name of the operation being formatted.'/><input name='YUITableAttrs' desc='Comma separated list of item attributes that should be rendered in the YUI table. If YUIDataColDefs is used to explicitly define fields, this is ignored.' def='A default definition containing all attributes is created.'/><input name='JsonAttrs' desc='Comma separated list of item attributes that should be included in the JSON object.' def='A default definition containing all attributes needed by the YUI table is created.'/><input name='YUITableLabels' desc='Comma separated list of labels to be used with the YUI table. These should be in the same sequence as YUITableAttrs. If YUIDataColDeds is used to explicitly define fields this is ignored.' def='A default definition containing all attributes is created.'/><input name='YUIRemoveEmptyRows' desc='If set to true, this setting removes rows that do not have a value (or an empty string) for all the columns in a row.' def='false'/><input name='YUIDataColDefs' desc='Name of a javascript object (list of hashtables) that defines the column definitions. You can use this to define formatting, resizing, sorting, etc.' def='A default definition containing all attributes is created.'/><input name='YUIDataFields' desc='Name of a javascript object (list of hashtables) that defines the column types.' def='A default definition containing all attributes is created.'/><input name='YUIDataTableConfigs' desc='Configuration object for YUI data table.' def='Default configs are used if none is specified.'/></rsb:info>";
   }
   //-----------------------------------------------------------------------------
   public String feedStart(RSBItem feedItem, String ignore[]) {
      String output = "";
      // Kept so formatItem can look up prov attributes and their ordinals on the feed item.
      this.feedItem = feedItem;
      
      // Get the div name (defaults to the operation name).
      if (feedItem.getAttr("YUIDivName") != null)
         divName = feedItem.getAttr("YUIDivName");
      else if (feedItem.getAttr("operation") != null) {
         String tempStr = feedItem.getAttr("operation");
         String tempName = "";
         // Copies characters up to the first one outside a-z, A-Z and 0-9. So get-orders yields
         // get, and an operation that begins with a symbol yields an empty name before the
         // underscore and timestamp.
         for (int idx = 0; idx < tempStr.length(); idx++) {
            char currChar = tempStr.charAt(idx);
            if (!(currChar >= 'a' && currChar <= 'z') && !(currChar >= 'A' && currChar <= 'Z') && !(currChar >= '0' && currChar <= '9'))
               break;
            tempName = tempName + currChar;
         }
         
         // Use the leading alphanumeric part of the operation name plus a timestamp.
         divName = tempName + "_" + FormatterUtils.now().getTime();
      }
      
      // Both stay null unless supplied, and null tells formatItem to build the definitions itself
      // from the first item.
      columnDefs = feedItem.getAttr("YUIDataColDefs");
      fieldDefs = feedItem.getAttr("YUIDataFields");
      removeEmptyRows = FormatterUtils.toBoolean(feedItem.getAttr("YUIRemoveEmptyRows"), false);
      
      // get the table attrs and labels.
      String tempAttrs = feedItem.getAttr("YUITableAttrs");
      String tempLabels = feedItem.getAttr("YUITableLabels");
      // Labels are matched to attributes by position, so a label list without an attribute list is
      // rejected.
      if (tempLabels != null && tempAttrs == null)
         throw new RSBException ("yuitable", "To use YUITableLabels should should also specify YUITableAttrs.");
      // Attribute names are lowercased so they compare equal to the lowercased item names in
      // formatItem; labels keep their case for display.
      if (tempAttrs != null)
         tableAttrs = splitValues(tempAttrs, ",", true);
      if (tempLabels != null)
         tableLabels = splitValues(tempLabels, ",", false);
      
      // If the user has not specified columns, see if it was provided by the connection.
      if (tableAttrs == null) {
         // Only reached when no attribute list was given. A non-empty columndefinitions attribute
         // fills both vectors through parseColumnDefinitions, replacing any labels read above.
         String colDefs = feedItem.getAttr("columndefinitions");
         if (colDefs != null && colDefs.length() > 0) {
            tableAttrs = new java.util.Vector();
            tableLabels = new java.util.Vector();
            FormatterUtils.parseColumnDefinitions(colDefs, tableLabels, tableAttrs);
            
            // replace null values in tableAttrs with empty strings -- also lowercase all attr names.
            for (int tattrIdx = 0; tattrIdx < tableAttrs.size(); tattrIdx++) {
               // Lowercasing and trimming here lets the indexOf lookups with lowercased item
               // attribute names in formatItem find these entries.
               Object tempObj = tableAttrs.get(tattrIdx); 
               tableAttrs.setElementAt(tempObj == null ? "" : trimOrEmpty(tempObj.toString()).toLowerCase(), tattrIdx);
            }
         }
      }
      
      String jsonAttrsList = feedItem.getAttr("JsonAttrs");
      // The whole list is lowercased before splitting, to match the lowercased names used in
      // formatItem's lookup.
      if (jsonAttrsList != null)
         jsonAttrs = splitValues(jsonAttrsList.toLowerCase(), ",", false);
     
      // Set up some resources
      tableConfigs = feedItem.getAttr("YUIDataTableConfigs");
      
      // import the Yahoo libs
      output = ScriptIncludes.includeScripts("/build/yahoo-dom-event/yahoo-dom-event.js,/build/dragdrop/dragdrop-min.js,/build/element/element-min.js,/build/datasource/datasource-min.js,/build/datatable/datatable-min.js", "javascript");
      output += ScriptIncludes.includeScripts("/build/fonts/fonts-min.css,/build/datatable/assets/skins/sam/datatable.css", "css");
      output += ScriptIncludes.includeScripts("clearBody", "clearBody");
      
      // Create a placeholder div...
      output = output + "<div id='" + divName + "'></div>";
      
      // Only the includes and the empty div are returned here; the table script comes from feedEnd
      // after all items.
      return output;
   }
   //-----------------------------------------------------------------------------
   public String formatItem(RSBItem item) {
      
      // If we did not get specified columns from the user or the connection, just create a temporary list
      //   from all prov attrs.
      if (feedItem != null && (tableAttrs == null || tableAttrs.size() <= 0)) {
         // Get a list of the sort fields.
         String[] tempAttrs = feedItem.listAttrs("prov:*");
         // This block runs on every call while tableAttrs is null or empty. So when no prov
         // attribute has a numeric ordinal, the lookup repeats for each item.
         if (tempAttrs.length > 0) {
            // Create a list of names.
            java.util.Vector sortNames = new java.util.Vector();
            int prefixLen = "prov:".length();
            for (int idx = 0; idx < tempAttrs.length; idx++) {
               String tempAttr = tempAttrs[idx];
               // A name such as prov:Price@ordinal yields price: the text between the prov: prefix
               // and the first @, lowercased. Names with no @ after the prefix are skipped, and
               // repeated names are added once.
               int nameIdx = tempAttr.indexOf('@');
               if (tempAttr != null && tempAttr.length() > prefixLen && prefixLen < nameIdx) {
                  String currName = tempAttr.substring(prefixLen, nameIdx).toLowerCase();
                  if (!sortNames.contains(currName))
                     sortNames.add(currName);
               }
            }
            
            // now from each sort name, get its ordinal.
            tableAttrs = new java.util.Vector();
            // Kept parallel to tableAttrs, so index i in each vector refers to the same column.
            java.util.Vector sortOrdinals = new java.util.Vector();
            for (int idx = 0; idx < sortNames.size(); idx++) {
               String currName = (String) sortNames.get(idx);
               if (currName != null && currName.length() > 0) {
                  // A missing or non-numeric ordinal makes parseInt throw NumberFormatException,
                  // and that name then gets no column.
                  String strOrdinal = feedItem.getAttr("prov:" + currName + "@ordinal");
                  int currOrdinal = Integer.MAX_VALUE;
                  boolean failedParse = false;
                  try {
                     currOrdinal = Integer.parseInt(strOrdinal);
                  } catch (NumberFormatException e) { failedParse = true; }
                  if (!failedParse) {
                     tableAttrs.add(currName);
                     sortOrdinals.add(currOrdinal);
                  }
               }
            }
            
            // sort columns based on ordinal.
            tableAttrs = FormatterUtils.sortByOrdinals(tableAttrs, sortOrdinals);
            // With no numeric ordinal, the columns come from the items.
            if (tableAttrs.isEmpty())
               tableAttrs = null;
         }
      }
      
      String currRow = "";

      itemCount++;
      // Attribute names are taken in the order FormatterUtils.sortStrings returns. That order sets
      // the column and field order whenever these are built from the item rather than from
      // tableAttrs.
      String itemAttrs[] = FormatterUtils.sortStrings(item.listAttrs("*"));
      // The comma before every row except the first separates the objects in the items array. Only
      // the first item builds the definitions.
      if (itemCount != 1)
         currRow += ",";
      else {
         // A YUIDataColDefs value is used as given; otherwise an array literal is built once.
         // Labels are assigned by position among emitted columns. So tableAttrs [price, qty] with
         // labels [Price] gives {key:"price", label:"Price",sortable:true} followed by
         // {key:"qty",sortable:true}.
         if (columnDefs == null) {
            int labelIdx = 0;
            // create column definitions based on the attributes of the item.
            if (tableAttrs == null) {
               // Without tableAttrs, every item attribute becomes a column, keyed by its name in
               // its original case.
               for (int idx = 0; idx < itemAttrs.length; idx++) {
                  String currAttr = itemAttrs[idx];
                  // Skip attribute names starting with '_' and rss:* attr names.
                  if (!currAttr.startsWith("_") && !currAttr.startsWith("rss:")) {
                     if (columnDefs == null)
                        columnDefs = "[\n";
                     else
                        columnDefs += ",\n";
                     
                     if (tableLabels != null && tableLabels.size() > labelIdx)
                         columnDefs += "{key:\"" + jsString(itemAttrs[idx]) + "\", label:\"" + jsString(tableLabels.elementAt(labelIdx)) +
                                       "\",sortable:true}";
                     else
                        columnDefs += "{key:\"" + jsString(itemAttrs[idx]) + "\",sortable:true}";
                     // labelIdx advances only for emitted columns, so skipped _ and rss:
                     // attributes do not shift the labels.
                     labelIdx++;
                  }
               }
            }
            else {
               // With tableAttrs, the columns follow its order and do not depend on which
               // attributes the first item has.
               for (int idx = 0; idx < tableAttrs.size(); idx++) {
                  String currAttr = (String) tableAttrs.elementAt(idx);
                  if (columnDefs == null)
                     columnDefs = "[\n";
                  else
                     columnDefs += ",\n";
                  
                  if (tableLabels != null && tableLabels.size() > labelIdx)
                      columnDefs += "{key:\"" + jsString(currAttr) + "\", label:\"" + jsString(tableLabels.elementAt(labelIdx)) +
                                    "\",sortable:true}";
                  else
                     columnDefs += "{key:\"" + jsString(currAttr) + "\",sortable:true}";
                  labelIdx++;
               }
            }
            
            // With no columns at all, the result is an empty array literal.
            columnDefs = (columnDefs == null ? "[" : columnDefs) + "\n]";
         }
         
         // When built, the fields come from the first item's attributes, limited to tableAttrs
         // when it is set. Every field uses the string parser.
         if (fieldDefs == null) {
            // Create Field definitions based on the attributes of the item and the column attributes
            for (int idx = 0; idx < itemAttrs.length; idx++) {
               String currAttr = itemAttrs[idx];
               // Skip attribute names starting with '_' and rss:* attr names.
               if (!currAttr.startsWith("_") && !currAttr.startsWith("rss:")) {
                  // The item name is lowercased for the lookup because tableAttrs holds lowercased
                  // names; the field key keeps the original case.
                  if (tableAttrs != null && tableAttrs.indexOf(currAttr.toLowerCase()) == -1)
                     continue;
                  if (fieldDefs == null)
                     fieldDefs = "[\n";
                  else
                     fieldDefs += ",\n";
                  
                  fieldDefs += "{key:\"" + jsString(itemAttrs[idx]) + "\",parser:\"string\"}";
               }
            }
            
            // An item with no qualifying attributes leaves an empty array literal.
            fieldDefs = (fieldDefs == null ? "[" : fieldDefs) + "\n]";
         }
      }
   
      // Attribute names are quoted in case they contain spaces.
      currRow += "\n\t{";
      boolean first = true;
      boolean hasValues = false;
      for (int idx = 0; idx < itemAttrs.length; idx++) {
         // Without a JsonAttrs list, rows hold only the table columns; with one, that list alone
         // decides. So tableAttrs [price] with JsonAttrs price,id puts both price and id in each
         // row.
         String currAttr = itemAttrs[idx];
         // Skip attribute names starting with '_' and rss:attr names.
         if (!currAttr.startsWith("_") && !currAttr.startsWith("rss:")) {
            // Check for table attr list.
            if (tableAttrs != null && jsonAttrs == null) {
               if (tableAttrs.indexOf(currAttr.toLowerCase()) == -1)
                  continue;
            }
               
            // Check for json attrs list.
            if (jsonAttrs != null && jsonAttrs.indexOf(currAttr.toLowerCase()) == -1)
               continue;
               
            if (first)
               first = false;
            else
               currRow += ",";

            currRow = currRow + "\"" + jsString(currAttr) + "\":";
            // The value text comes from tojsonlist.GetJSONValue and is placed between double
            // quotes as returned, so every value reaches the DataSource as a string.
            String tempRslt = tojsonlist.GetJSONValue(item, currAttr, false);
            if (tempRslt != "")
               hasValues = true;
            currRow = currRow + "\"" + tempRslt + "\"";
         }
      }
      
      currRow += '}';
      
      // Add the row.
      // NOTE: we add the row only if we either don't want to 
      //  rid of empty rows or if we have at least one non empty value.
      if (!removeEmptyRows || hasValues)
         rows += currRow;
             
      // Nothing is written per item; the buffered rows are emitted by feedEnd.
      return "";
   }
   //-----------------------------------------------------------------------------
   public String feedEnd() {
      // Builds one script block. With divName Orders it declares Orders holding the rows under
      // items, and OrdersDataSource reading Orders.items. Inside a window load listener it
      // declares OrdersColumnDefs and the DataTable drawn into the div with id Orders.
      String output = "<script>\n\n";
      String currDS = divName + "DataSource";
      String currColDef = divName + "ColumnDefs";
      
      // Dump the items.
      output += "var " + divName + " = {\n items:\n[\n" + rows + "\n]};\n";
      // Must match the key under which the rows were declared above, since the response schema
      // reads its results from it.
      String resultNode = "items";
      
      // Create a datasource from the items.
      output += "var " + currDS + " = new YAHOO.util.DataSource(" + divName + ".items);  \n";

      // Build the table once the window has loaded.
      output += "YAHOO.util.Event.addListener(window, 'load', function() {\n";
            
      // The table is built inside a function that runs as soon as the load handler fires, and the
      // returned object is stored on YAHOO.example.Basic.
      output += "   YAHOO.example.Basic = function() {\n";

      // columnDefs and fieldDefs are spliced in as source text. If no item was formatted and none
      // were supplied, they are still null, and Java string concatenation writes the text null.
      output += "   var " + currColDef + " = " + columnDefs + ";\n";
      // The DataSource treats the items as a plain JavaScript array.
      output += currDS + ".responseType =  YAHOO.util.DataSource.TYPE_JSARRAY;\n";

      // write the response schema information.
      output += currDS + ".responseSchema = {\n";
      output += "   resultNode:\"" + resultNode + "\",fields:" + fieldDefs + "};\n";

      // YUIDataTableConfigs, when given, becomes the fourth constructor argument.
      if (tableConfigs == null)
         output += "var myDataTable = new YAHOO.widget.DataTable(\"" + divName + "\"," + currColDef + "," + currDS + ");\n";
      else
         output += "var myDataTable = new YAHOO.widget.DataTable(\"" + divName + "\"," + currColDef + "," + currDS + "," + tableConfigs + ");\n";

      output += "return { oDS: " + currDS + ", oDT: myDataTable };\n";
      output += "}();\n";

      output += "});\n\n</script>\n\n";

      // Clearing feedItem makes later formatItem calls skip the prov lookup until feedStart runs
      // again. The other fields keep their values.
      feedItem = null;
      return output;
   }
   //-----------------------------------------------------------------------------
   private static java.util.Vector splitValues (String attrs, String sepChar, boolean lowercase) {
      // Returns null for a missing or empty list, which callers treat as not specified. Otherwise
      // each piece is trimmed and optionally lowercased, so Price, Qty with lowercase set gives
      // [price, qty].
      if (attrs == null || attrs.length() <= 0)
         return null;
      String[] attrsArray = FormatterUtils.splitString(attrs, true, sepChar);
      java.util.Vector rtnVal = new java.util.Vector();
      for (int idx = 0; idx < attrsArray.length; idx++) {
         String currAttr = trimOrEmpty(attrsArray[idx]);
         rtnVal.add(lowercase ? currAttr.toLowerCase() : currAttr);
      }
      
      return rtnVal;
   }
   //-----------------------------------------------------------------------------
   private static String trimOrEmpty (String val) {
      // Null and empty input both give an empty string, so callers never call trim or toLowerCase
      // on null.
      if (val == null || val.length() <= 0)
         return "";
      
      return val.trim();
   }
   //-----------------------------------------------------------------------------
   private static String jsString (Object val) {
      // String.valueOf turns a null argument into the text null.
      String str = String.valueOf(val);
      StringBuffer sb = new StringBuffer(str.length());
      for (int idx = 0; idx < str.length(); idx++) {
         char ch = str.charAt(idx);
         switch (ch) {
            case '\\': sb.append("\\\\"); break;
            case '"': sb.append("\\\""); break;
            case '\'': sb.append("\\'"); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            case '<': sb.append("\\u003c"); break;
            case '>': sb.append("\\u003e"); break;
            case '&': sb.append("\\u0026"); break;
            case '\u2028': sb.append("\\u2028"); break;
            case '\u2029': sb.append("\\u2029"); break;
            default:
               if (ch < 0x20)
                  sb.append(String.format("\\u%04x", (int) ch));
               else
                  sb.append(ch);
         }
      }
      return sb.toString();
   }
}
