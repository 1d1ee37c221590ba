/*
 * Emits the HTML and JavaScript for a YUI button. format() reads an id, an optional label, an
 * optional callback and an optional href by position from params. It prepends the stylesheet and
 * script includes produced by ScriptIncludes.includeScripts, then appends a script that builds the
 * button on DOM ready inside a holder div named after the id. Unlike the other formatters here, it
 * does not extend FormatterBase and its format takes an array of values.
 */
package belvomex.formatters;

import belvomex.RSBException;
import belvomex.RSBFormatter;

public class yuibutton implements RSBFormatter
{
    public yuibutton()
    { }

    /**
     * @see belvomex.RSBFormatter#info()
     */
    public String info()
    {
        return "<rsb:info title='[rss:attr | yuibutton(id[, label][, callback][, href])]' desc='Creates a " +
               "button UI element.'>" + 
               "<ns prefix=HTML             name=http://www.vendor.example/formatters/html />" + 
               "<input name='id' desc='Unique id for the button element.' required='true' default=''/>" +
               "<input name='label' desc='If specified, sets the label of the button.' default=''/>" +
               "<input name='callback' desc='Name of a javascript function to call upon click.' default=''/>" +
               "<input name='href' desc='If specified, assigns destination of the button click event. If not " +
               "specified a submit button is created.' default=''/>" + 
               "<output desc='YUI button element.'/>" + 
               "</rsb:info>";
    }

    /**
     * Parameter slots are fixed: 0 is the id, 1 the label, 2 the callback and 3 the href.
     * Supplying an href therefore requires the earlier slots to be present, even if empty.
     */
    public String format(String[] values, String[] params)
    {
        String uri            = "";
        String label          = "";
        String name           = "";
        String type           = "submit";
        String href           = "";
        String callback       = "";
        
        // params must not be null and must hold the id, otherwise an RSBException is raised.
        if (params.length < 1)
            throw new RSBException(Formatters.FormatterUtils.className(this), "YuiSplitButton Formatter requires an id parameter.");

        if (params.length > 0)
            name = params[0];
        if (params.length > 1)
            label = params[1];
        // Four or more parameters switch from a submit button to a link button. For example,
        // {"go", "Go", "", "/next"} gives type link with href /next, and no click handler because
        // the callback is empty.
        if (params.length > 3)
        {
            type = "link";
            href = params[3];
        }
        if (params.length > 2)
            callback   = params[2];
        
        // Include the required scripts.
        uri += ScriptIncludes.includeScripts("/build/menu/assets/skins/sam/menu.css," +
                                             "/build/button/assets/skins/sam/button.css", "css");
        // The includes are added in a set order: stylesheets, then scripts, then clearBody. All of
        // them come before any button markup.
        uri += ScriptIncludes.includeScripts("/build/yahoo-dom-event/yahoo-dom-event.js," +
                                           "/build/container/container_core-min.js," +
                                           "/build/menu/menu-min.js," +
                                           "/build/element/element-min.js," +
                                           "/build/button/button-min.js", "javascript");
        uri += ScriptIncludes.includeScripts("clearBody", "clearBody");
        
        // The markup first closes a div, then adds the script, then adds the holder div.
        // onDOMReady delays building the button until the holder div exists.
        StringBuffer text = new StringBuffer();
        
        // Add the ui to the output.
        text.append("</div>\r\n");
        text.append("<script>\r\n");
        text.append("    YAHOO.util.Event.onDOMReady(function(){\r\n");
        text.append("        var " + name + "Button = new YAHOO.widget.Button({\r\n");
        text.append("            type: '"+ type + "',\r\n");
        text.append("            label: '"+ label + "',\r\n");
        text.append("            id: '"  + name  + "',\r\n");
        text.append("            name: '"  + name  + "',\r\n");
        // A link button gets an href, while a submit button gets a value of the id plus "value";
        // for id "save" that is 'savevalue'.
        if (type.toLowerCase().equals("link"))
            text.append(" href: '"+ href + "',\r\n");
        else
            text.append(" value: '"+ name  + "value',\r\n");
        text.append("container: '"  + name  + "Holder'\r\n");
        text.append("});\r\n");
        // A click handler is registered only for a non-empty callback, and the callback name is
        // passed as a quoted string.
        if (!Formatters.FormatterUtils.isNullOrEmpty(callback))
            text.append(name  + "Button.on('click', '" + callback + "');\r\n");
        text.append("});\r\n");
        text.append("</script>\r\n");
        // This div's id must match the container given to the button, which is the id plus
        // "Holder".
        text.append("<div id='"  + name  + "Holder'></div>\r\n");

        uri += text.toString();
        
        return uri;
    }
}
