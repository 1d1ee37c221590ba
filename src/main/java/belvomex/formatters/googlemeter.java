/*
 * Renders each attribute value as an HTML img tag whose src is a Google chart API URL for a gauge
 * chart. It works on the whole value array directly, and the optional params give the label, width
 * and height in that order.
 */
package belvomex.formatters;

import belvomex.RSBFormatter;

public class googlemeter implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | googlemeter([label][, width][, height])]' desc='Returns a Google-o-meter chart pointing to the specified attr value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='label'  desc='Chart Label' default='' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }

  public String format(String[] values, String[] params) {
    String html = "";
    // The default size is 225 by 125. params[1] replaces the width and params[2] replaces the
    // height; both are placed in the URL as given.
    String width = "225";
    String height = "125";
    if (params.length > 1) {
      width = params[1];
    }
    if (params.length > 2) {
      height = params[2];
    }
    for (int i = 0; i < values.length; i++) {
      // By default the label is the value plus a percent sign, so "40" is labelled "40%". Any
      // params[0] replaces it, and that one label is then used for every value.
      String label = values[i] + "%";
      if (params.length > 0) {
        label = params[0];
      }
      // Each value adds its own img tag, back to back with no separator, so an empty values array
      // returns "".
      html = html + "<img src='";
      html = html + "http://chart.apis.google.com/chart?chs=" + width + "x" + height + "&cht=gom&chd=t:" + Formatters.FormatterUtils.urlEncode(values[i]) + "&chl=" + Formatters.FormatterUtils.urlEncode(label);
      html = html + "'>";
    }
    return html;
  }
}
