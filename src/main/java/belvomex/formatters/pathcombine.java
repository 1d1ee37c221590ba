/*
 * Joins the attribute path with the path in the first parameter. An absolute second path wins
 * outright, "~" paths are walked segment by segment here, and other cases go to
 * FormatterUtils.combinePath.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class pathcombine extends FormatterBase implements RSBFormatter {

	public String info() {	
		return "<rsb:info title='[rss:attr | pathcombine(path)]'"
				+ "desc='Combines two path strings .'>"
				+ "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />"
				+"<input value='path' desc='The path to be combined with the path represented by the attribute value' required='true'/>"
		+        "<output desc='The combined path.' /></rsb:info>";
	}
	

	@Override
	public String format(String attr, String[] params) {
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.getFormatterName(this),
					"Formatter accepts single valued parameter.");
		
		String path1 = attr;
		String path2 = params[0];

		if (path2.startsWith("/"))
		    return path2;
		    
		String result;
		// For "~/a/b/" and "../c", trimming gives "~/a/b", ".." drops to "~/a" and "c" yields
		// "~/a/c".
		if (path1.startsWith("~"))
		{
			// Paths starting with '~' are combined segment by segment
			result = trimTrailing(path1, '/');
			
			String[] nodes = path2.split("/");
			for(int i = 0; i < nodes.length; i++)
			{
				if (nodes[i].equals(".."))
				{
					// ".." never climbs above the first segment, "~".
					if (result.lastIndexOf('/') >= 0)
						result = result.substring(0, result.lastIndexOf('/') );
				}
				else
				{
					// Segments other than "..", including "." and empty ones from doubled slashes,
					// are appended literally.
					result = result + ("/") + nodes[i];
				}
			}
			
            // String.split drops trailing empty strings, so a trailing slash on path2 is restored
            // here.
            if(path2.endsWith("/") && !result.endsWith("/"))
                result += "/";
		}
		else
		{
		    result = Formatters.FormatterUtils.combinePath(path1, path2);
		}

		return result;
	}

	/**
	 * Removes every trailing c, so "~//" becomes "~"; r shrinks by one character for each match
	 * found while s is scanned from the end.
	 */
	private String trimTrailing(String s, char c) {
	    String r = s; 
	    for(int i=s.length()-1; i>=0; i--)
	    {
	        if (s.charAt(i)==c)
	            r = r.substring(0,r.length() -1);
	        else
	            break;
	    }
        return r;
    }


}
