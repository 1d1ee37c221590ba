/*
 * Decides whether the attribute path lies inside, or equals, the directory given in params[0]. It
 * canonicalizes both paths and compares them element by element, returning params[1] or params[2],
 * with "true"/"false" as defaults.
 */
package belvomex.formatters;

import java.io.File;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class ischild extends FormatterBase implements RSBFormatter {
  public String info() {
    return new StringBuilder().append("<rsb:info title='[rss:attr | ").append(Formatters.FormatterUtils.getName(this)).append("(path[, ifchild][, ifnotchild])]' desc='Returns true(or ifchild) if the parameter value is a child of the attribute path, false(or ifnotchild) otherwise.'>").append("<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />").append("<input name='path' desc='The numeric value to compare with the attribute value.' required='true' />").append("<input name='ifchild'    desc='Value returned if the parameter value is a child of the attribute path.' default='true'  />").append("<input name='ifnotchild' desc='Value returned if the parameter value is not a child of the attribute path.' default='false' />").append("<output desc='The string true/false or ifchild/ifnotchild as described.'/>").append("</rsb:info>").toString();
  }

  @Override
  public String format(String value, String[] params) {
    // The parent path is required; without it the formatter throws.
    if (params.length < 1) {
      throw new RSBException(Formatters.FormatterUtils.getName(this), "Formatter accepts single valued parameter.");
    }
    File attrPath = new File(value);
    File paramPath = new File(params[0]);
    boolean isChild = false;
    try {
      // Canonicalizing resolves "." and ".." and may consult the file system, so
      // "/data/x/../y/f.txt" under "/data/y" counts as a child. Path.startsWith compares whole
      // name elements, so "/a/bc" is not under "/a/b". A path equal to the parameter also matches.
      isChild = attrPath.getCanonicalFile().toPath().startsWith(paramPath.getCanonicalFile().toPath());
    } catch (Exception e) {
      // Any failure while resolving either path is treated as not a child instead of being
      // rethrown.
      isChild = false;
    }
    String ifChild = (params != null) && (params.length > 1) ? params[1] : "true";
    String ifNotChild = (params != null) && (params.length > 2) ? params[2] : "false";
    return isChild ? ifChild : ifNotChild;
  }
}
