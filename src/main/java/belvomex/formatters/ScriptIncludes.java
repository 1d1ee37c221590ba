package belvomex.formatters;

public class ScriptIncludes
{
  /**
   * Emits one tag per comma-separated entry, each URL prefixed with the YUI base. The tag kind
   * comes from scriptTagType, compared case-insensitively.
   */
  public static String includeScripts(String includes, String scriptTagType)
  {
    // Entries are not trimmed, so a space after a comma ends up inside the URL.
    String[] paths = includes.split(",");
    String mode = "";
    String yuiver = "2.8.0r4";
    int i = -1; int nlen = paths.length;
    String cstart = "http://yui.yahooapis.com/" + yuiver;
    for (int index = 0; index < nlen; index++)
    {
      String path = paths[index];
      // i never changes, so every path is processed
      if (i >= 0) {
        continue;
      }
      scriptTagType = scriptTagType.toLowerCase();
      // clearbody and jquery ignore the path but are still emitted once per entry. An unrecognised
      // type adds nothing, giving an empty result.
      if (scriptTagType.equals("javascript"))
        mode = mode + "<script type='text/javascript' src='" + cstart + path + "'></script>\r\n";
      else if (scriptTagType.equals("css"))
        mode = mode + "<link rel='stylesheet' type='text/css' href='" + cstart + path + "'/>\r\n";
      else if (scriptTagType.equals("clearbody"))
        mode = mode + "<script>YAHOO.util.Event.onDOMReady(function(){  document.body.className = 'yui-skin-sam';});</script><style type='text/css'>   body {    margin:0;    padding:0;  }  .yui-dt table { width:100%;}</style>";
      else if (scriptTagType.equals("jquery")) {
        mode = mode + "<script type='text/javascript' src='http://ajax.googleapis.com/ajax/libs/jquery/1.4/jquery.min.js'></script>";
      }
    }
    return mode;
  }
}
