/*
 * Renders each attribute value as an HTML img tag whose src is a Google chart API URL for a QR
 * code encoding that value. The optional params set the width, height and output encoding in that
 * order.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class googleqrcode implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | googleqrcode([width][, height][, encoding])]' desc='Returns a QR Code that encodes the attribute value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><input name='encoding' desc='Specifies how the output is encoded. Available encodings are Shift_JIS, UTF-8, or ISO-8859-1' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }

  public String format(String[] values, String[] params) {
    String html = "";
    // The defaults give a 150 by 150 image with UTF-8 output. Unlike in googlemeter, params[0]
    // here is the width, not a label.
    String encoding = "UTF-8";
    String width = "150";
    String height = "150";
    if (params.length > 0) {
      width = params[0];
    }
    if (params.length > 1) {
      height = params[1];
    }
    if (params.length > 2) {
      encoding = params[2];
    }
    for (int i = 0; i < values.length; i++) {
      html = html + "<img src='";
      // Only the value is URL-encoded; width, height and encoding go into the URL as supplied.
      html = html + "http://chart.apis.google.com/chart?chs=" + width + "x" + height + "&cht=qr&chl=" + Formatters.FormatterUtils.urlEncode(values[i]) + "&choe=" + encoding;
      // Several values produce adjacent img tags, for example two tags for ["a","b"], and no
      // values produce "".
      html = html + "'>";
    }
    return html;
  }
}
