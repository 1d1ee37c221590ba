package belvomex.formatters;

import belvomex.RSBFormatter;

public class googleqrcode implements RSBFormatter {
  public String info() {
    return "<rsb:info title='[rss:attr | googleqrcode([width][, height][, encoding])]' desc='Returns a QR Code that encodes the attribute value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><input name='encoding' desc='Specifies how the output is encoded. Available encodings are Shift_JIS, UTF-8, or ISO-8859-1' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }

  public String format(String[] paramArrayOfString1, String[] paramArrayOfString2) {
    String str1 = "";
    String str2 = "UTF-8";
    String str3 = "150";
    String str4 = "150";
    if (paramArrayOfString2.length > 0) {
      str3 = paramArrayOfString2[0];
    }
    if (paramArrayOfString2.length > 1) {
      str4 = paramArrayOfString2[1];
    }
    if (paramArrayOfString2.length > 2) {
      str2 = paramArrayOfString2[2];
    }
    for (int i = 0; i < paramArrayOfString1.length; i++) {
      str1 = str1 + "<img src='";
      str1 = str1 + "http://chart.apis.google.com/chart?chs=" + str3 + "x" + str4 + "&cht=qr&chl=" + Formatters.FormatterUtils.urlEncode(paramArrayOfString1[i]) + "&choe=" + str2;
      str1 = str1 + "'>";
    }
    return str1;
  }
}
