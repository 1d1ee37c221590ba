/*
 * Builds HTML include tags from a comma-separated list of paths and appends one tag per path to a
 * single string. The kind of tag comes from scriptTagType.
 */
package belvomex.formatters;

public class ScriptIncludes
{
  public static String includeScripts(String includes, String scriptTagType)
  {
    String[] paths = includes.split(",");
    String tags = "";
    String yuiVersion = "2.8.0r4";
    // Each javascript or css path is appended directly to this base, with nothing between them.
    String baseUrl = "http://yui.yahooapis.com/" + yuiVersion;
    for (int index = 0; index < paths.length; index++)
    {
      String path = paths[index];
      // Lower-casing makes "CSS" and "css" match alike. Any type other than the four below adds
      // nothing, so the result is then empty.
      scriptTagType = scriptTagType.toLowerCase();
      if (scriptTagType.equals("javascript"))
        tags = tags + "<script type='text/javascript' src='" + baseUrl + path + "'></script>\r\n";
      else if (scriptTagType.equals("css"))
        tags = tags + "<link rel='stylesheet' type='text/css' href='" + baseUrl + path + "'/>\r\n";
      else if (scriptTagType.equals("clearbody"))
        tags = tags + "<script>YAHOO.util.Event.onDOMReady(function(){  document.body.className = 'yui-skin-sam';});</script><style type='text/css'>   body {    margin:0;    padding:0;  }  .yui-dt table { width:100%;}</style>";
      else if (scriptTagType.equals("jquery")) {
        // The clearbody and jquery tags ignore the path, so their snippet is repeated once per
        // list entry.
        tags = tags + "<script type='text/javascript' src='http://ajax.googleapis.com/ajax/libs/jquery/1.4/jquery.min.js'></script>";
      }
    }
    return tags;
  }
}
