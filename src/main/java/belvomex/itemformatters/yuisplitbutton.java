/*
 * Produces a YUI split button made of the stylesheet and script includes, a submit input, and a
 * multiple select. The select holds one option per text attribute, using the value at the same
 * index. A script then turns the input into a split button that uses the select as its menu. The
 * first argument is required and prefixes every element id and script variable. The optional
 * second argument marks the option whose value equals it as selected.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;
import belvomex.RSBItem;
import belvomex.RSBItemFormatter;
import belvomex.formatters.ScriptIncludes;

public class yuisplitbutton implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | yuisplitbutton(id[, selecteditem])]' desc='Creates a splitbutton UI element.'><ns prefix=HTML             name=http://www.formatlib.example/formatters/html /><input name=id desc='Unique id for the splitbutton element.' required='true' default=''/><input name=selecteditem desc='If specified, sets the selecteditem for the splitbutton.' default=''/><output desc='YUI splitbutton element.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String id = "";
		String value = "--Select--";
		String selectedItem = "";
		// Options are counted from the text attributes, and the value read at each index is the
		// one paired with the text there.
		int count = item.getAttrCount("text");
		if (args.length < 1) {
			throw new RSBException(FormatterUtils.formatterName(this), "YuiSplitButton Formatter requires an id parameter.");
		}
		if (args.length > 0) {
			id = args[0];
		}
		if (args.length > 1) {
			selectedItem = args[1];
		}
		String includes = "";
		// includeScripts is given one comma-separated string of paths plus a kind label: once for
		// the two stylesheets and once for the five scripts.
		String css = "/build/menu/assets/skins/sam/menu.css,";
		css += "/build/button/assets/skins/sam/button.css";
		includes += ScriptIncludes.includeScripts(css, "css");
		includes += ScriptIncludes.includeScripts("/build/yahoo-dom-event/yahoo-dom-event.js,/build/container/container_core-min.js,/build/menu/menu-min.js,/build/element/element-min.js,/build/button/button-min.js", "javascript");
		includes += ScriptIncludes.includeScripts("clearBody", "clearBody");
		StringBuffer html = new StringBuffer();
		// Ids and names come from the id argument plus fixed suffixes, so two buttons on one page
		// need different ids to keep their elements and script variables apart.
		html.append("<input type='submit' id='" + id + "splitbutton' name='" + id + "splitbutton' value='" + value + "'>\r\n");
		html.append("<select id='" + id + "splitbuttonselect' name='" + id + "splitbuttonselect' multiple>\r\n");
		for (int i = 0; i < count; i++) {
			String text = item.getAttr("text", i);
			String val = item.getAttr("value", i);
			// An empty selectedItem marks nothing, even if some option has an empty value.
			if (!selectedItem.isEmpty() && selectedItem.equals(val))
				html.append("<option value=\"" + FormatterUtils.htmlEncode(val) + "\" selected>" + FormatterUtils.htmlEncode(text) + "</option>\r\n");
			else
				html.append("<option value=\"" + FormatterUtils.htmlEncode(val) + "\">" + FormatterUtils.htmlEncode(text) + "</option>\r\n");
		}
		html.append("</select>\r\n");
		html.append("<script>\r\n");
		// The generated script declares a state variable starting at 'unset' and an unassigned
		// selection variable, both prefixed by the id.
		html.append("    var " + id + "SplitState = 'unset';\r\n");
		html.append("    var " + id + "SplitSelected;\r\n");
		html.append("    var " + id + "SplitButton = new YAHOO.widget.Button('" + id + "splitbutton', {\r\n");
		html.append("        type: 'split',\r\n");
		html.append("        menu: '" + id + "splitbuttonselect'\r\n");
		html.append("    });\r\n");
		html.append("</script>\r\n");
		// The includes come before the markup, so the style and script tags precede the elements
		// and the script that use them.
		return includes + html.toString();
	}
}
