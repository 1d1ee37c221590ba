/*
 * Formatter that ignores its input value and returns a freshly generated random identifier of 32
 * hex digits. The digits are grouped 8-4-4-4-12 with dashes, and the dashes are removed unless
 * params[0] converts to true.
 */
package belvomex.formatters;

import java.security.SecureRandom;
import java.util.Random;

import belvomex.RSBFormatter;

public class guid extends BaseFormatter implements RSBFormatter {
  /**
   * Shared across all instances, created on the first generate() call and reused afterwards.
   */
  private static Random random;

  public String info() {
    return "<rsb:info title='[rss:attr | guid([printslashes])]' desc='Returns a new Guid.  If true is specified as a parameter, the slashes will be included.'><ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc /><input name='printslashes' desc='The new Guid.' default='False'/><output desc='The new Guid.'/></rsb:info>";
  }

  @Override
  public String format(String value, String[] params) {
    boolean printSlashes = false;
    if ((params != null) && (params.length > 0)) {
      // toBoolean falls back to false, so a missing or unconvertible flag gives the undashed form.
      printSlashes = Formatters.FormatterUtils.toBoolean(params[0], false);
    }
    String guid = generate();
    if (!printSlashes) {
      guid = guid.replaceAll("-", "");
    }
    return guid;
  }

  private static String generate() {
    if (random == null) {
      random = new SecureRandom();
    }
    String guid = "";
    // Eight groups from 0 to 65535, each padded to four hex digits. Dashes after groups 1 to 4
    // give 8+4+4+4+12 characters, for example 0a1b2c3d-....
    for (int i = 0; i < 8; i++) {
      // each group is four hex digits, left-padded with zeros
      String group = Integer.toHexString(random.nextInt(65536));
      while (group.length() < 4) {
        group = "0" + group;
      }
      guid = guid + group;
      if ((i == 1) || (i == 2) || (i == 3) || (i == 4)) {
        guid = guid + "-";
      }
    }
    return guid;
  }
}
