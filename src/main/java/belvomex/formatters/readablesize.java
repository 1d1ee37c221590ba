/*
 * Turns a byte count given as text into a short size string, picking GB, MB, KB or Bytes by the
 * largest power-of-1024 unit the number reaches.
 */
package belvomex.formatters;

import java.text.DecimalFormat;

import belvomex.RSBException;
import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class readablesize extends FormatterBase implements RSBFormatter {

  public String info() {
    return "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns a readable, formatted size.'>" +
    "  <input name='bytes' desc='Size in Bytes'/>" +
    "  <output desc='formatted size.'/>" +
    "</rsb:info>";
  }

  @Override
  public String format(String value, String[] option) {

    String size = "";
    try {
      double dSize = Double.parseDouble(value);
      if(dSize >= 1024 *1024 * 1024) {
        DecimalFormat df = new DecimalFormat("##.##");
        size = df.format(dSize / (1024 *1024 * 1024)) + " GB";
      } else if(dSize >= 1024 *1024) {
        DecimalFormat df = new DecimalFormat("##.##");
        size = df.format(dSize / (1024 *1024)) + " MB";
    } 
      else if(dSize >= 1024) {
        // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 1536 gives 1.5
        // KB and 2048 gives 2 KB.
        DecimalFormat df = new DecimalFormat("##.##");
        size = df.format(dSize / (1024)) + " KB";
      } else {
        // Below 1024, negative numbers included, the value is rounded to a whole number of bytes.
        DecimalFormat df = new DecimalFormat("##");
        size = df.format(dSize) + " Bytes"; 
      }
    } catch (Exception ex) {
      // Any failure, such as text that is not a number, is rethrown as an RSBException named
      // GetFileSize with the original message.
      throw new RSBException("GetFileSize", ex.getMessage());
    }
    return size;
  }
}
