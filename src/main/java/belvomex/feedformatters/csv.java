/*
 * Writes a feed as CSV with CRLF row ends. The first formatItem call fixes the columns from that
 * item's attribute names, normalized by FormatterUtils, and writes a quoted header row ahead of
 * its data row. Every later item is written against the same columns, so attributes it lacks
 * become empty fields and extra ones are dropped. feedStart and feedEnd add nothing.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBFeedFormatter;

/**
 * Formats a feed into the CSV format.
 */
public class csv implements RSBFeedFormatter {

    /**
     * Kept across formatItem calls; once it is set, attrNames is never recomputed.
     */
    boolean headerWritten = false;
    String[] attrNames;

    public String info()    { 
        return 
            "<rsb:info desc='Formats a Feed into CSV format.'>" +
                "<ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/>" +
            "</rsb:info>";
    }


    public String feedStart(belvomex.RSBItem feedHeader, String[] attrList) {
        return "";
    }

    public String formatItem(belvomex.RSBItem data) {
        StringBuffer b = new StringBuffer();
        if (!headerWritten){
            attrNames = data.listAttrs();
            attrNames = FormatterUtils.normalizeAttrNames(attrNames);
            headerWritten = true;
            for (int i = 0; i < attrNames.length; i++){
                b.append("\"" + removeLineBreaks(attrNames[i]) + "\"");
                if (i < attrNames.length - 1){
                    b.append(",");
                }
            }
            b.append("\r\n");
        }

        for (int i = 0; i < attrNames.length; i++){
            String attr = data.getAttr(attrNames[i]);
            if (attr == null){
                attr = "";
            } else{
                // Line breaks are removed and quotes doubled, so he said "hi" becomes "he said
                // ""hi""" once wrapped.
                attr = removeLineBreaks(attr).replace("\"", "\"\"");
            }

            b.append("\"" + attr + "\"");
            if (i < attrNames.length-1)
                b.append(",");
        }
        b.append("\r\n");
        return b.toString();
    }

    public String feedEnd(){
        return "";
    }


    private static String removeLineBreaks(String in)
    {
    	return in.replaceAll("[\\r\\n]", "");
    }
}
