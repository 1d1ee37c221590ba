package belvomex.formatters;

import belvomex.RSBFormatter;

public class googlemeter implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | googlemeter([label][, width][, height])]' desc='Returns a Google-o-meter chart pointing to the specified attr value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='label'  desc='Chart Label' default='' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }

  public String format(String[] paramArrayOfString1, String[] paramArrayOfString2) {
    String str1 = "";
    String str2 = "225";
    String str3 = "125";
    if (paramArrayOfString2.length > 1) {
      str2 = paramArrayOfString2[1];
    }
    if (paramArrayOfString2.length > 2) {
      str3 = paramArrayOfString2[2];
    }
    for (int i = 0; i < paramArrayOfString1.length; i++) {
      String str4 = paramArrayOfString1[i] + "%";
      if (paramArrayOfString2.length > 0) {
        str4 = paramArrayOfString2[0];
      }
      str1 = str1 + "<img src='";
      str1 = str1 + "http://chart.apis.google.com/chart?chs=" + str2 + "x" + str3 + "&cht=gom&chd=t:" + Formatters.FormatterUtils.urlEncode(paramArrayOfString1[i]) + "&chl=" + Formatters.FormatterUtils.urlEncode(str4);
      str1 = str1 + "'>";
    }
    return str1;
  }
}
