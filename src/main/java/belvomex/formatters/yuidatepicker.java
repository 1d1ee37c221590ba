/*
 * Builds one HTML fragment for a date text field with a popup calendar, plus metadata describing
 * the formatter's parameters. format reads up to five positional params, rewrites any start date
 * into MM/dd/yyyy, and then joins the library includes from ScriptIncludes with an inline style
 * block, an inline script and the field markup. The id param is spliced into the CSS selectors,
 * JavaScript variable names and element ids, so markup, styles and script must agree on the
 * suffixes used ("container", "cal", "show", "date"). The script builds the YUI dialog and
 * calendar only on the first button click, and a selection writes the date into the text field
 * through jQuery.
 */
package belvomex.formatters;

import java.util.Date;

import belvomex.RSBException;
import belvomex.RSBFormatter;

/**
 * Formatter that renders a YUI calendar date picker.
 *  Usage = [rss:attr | yuidatepicker(id[, label][, startdate][, callback][, imgpath])]
 */
public class yuidatepicker implements RSBFormatter {
	/**
	 * Returns fixed descriptor markup whose inputs follow the same order in which format reads
	 * params; the imgpath default '.' matches the value format uses when no fifth param is given.
	 */
	public String info() {
		return "<rsb:info title='[rss:attr | yuidatepicker(id[, label][, startdate][, callback][, imgpath])]' desc='Creates a date picker UI element.'>" + 
				"<ns prefix=HTML             name=http://www.vendor.example/formatters/html />" +
			    "<input name='id' desc='Unique id for date picker element.' required='true' default=''/>" + 
				"<input name='label' desc='If specified, sets the label of the datepicker element.' default=''/>" +
				"<input name='startdate' desc='If specified, sets the the initial date value.' default=''/>" +
				"<input name='callback' desc='The name of the javascript function to call after date is selected.' default=''/>" +
				"<input name='imgpath' desc='The image path of the datepicker.' default='.'/>" +
				"<output desc='YUI Datepicker UI element.'/>" +
				"</rsb:info>";
	}
	
	/**
	 * Only params is read; args is ignored. At least one param is required, and the result is the
	 * include tags followed by the generated style, script and markup.
	 */
	public String format(String[] args, String[] params) {
		String id, label, startDate, calendarIconPath,callback, imgPath;
		// Missing optional params leave these empty, which gives an empty label, an 'unset'
		// initial state and no callback call.
		id = label = startDate = callback = "";
		// With no fifth param the icon path becomes "./calendar.png".
		imgPath = ".";
		Date selectedDate = null;
		// Only the param count is checked, so an id that is present but blank gets through and
		// yields selectors such as "#container".
		if (params.length < 1)
			throw new RSBException(Formatters.FormatterUtils.formatterName(this), "YuiDatePicker Formatter requires an id parameter.");
		// Always true once the check above has passed, so id is always taken from params[0].
		if (params.length > 0)	
			id = params[0];
		if(params.length > 1)
			if(!Formatters.FormatterUtils.isBlank(params[1]))
				label = params[1];
		// A blank third param keeps startDate empty, so the field starts empty and the state
		// variable starts as 'unset'.
		if(params.length > 2)
			if(!Formatters.FormatterUtils.isBlank(params[2])) {
				startDate = params[2];
				try {
					selectedDate = Formatters.FormatterUtils.parseDate(startDate);
					startDate = Formatters.FormatterUtils.formatDate(selectedDate, "MM/dd/yyyy");
				}
				catch(Exception e)
				{
					throw new RSBException(Formatters.FormatterUtils.formatterName(this), "YuiDatePicker date parameter is incorrect " + startDate);
				}
			}
		// The callback is used only as a bare function name, with "()" appended inside the select
		// handler.
		if(params.length > 3)
		    if(!Formatters.FormatterUtils.isBlank(params[3]))
		    	callback = params[3];
		// Unlike the other optional params, this one is not checked for blanks. A blank fifth
		// param gives "/calendar.png", and "/img/" gives "/img//calendar.png".
		if(params.length > 4)
			imgPath = params[4];
		calendarIconPath = imgPath + "/calendar.png";
		
		// Comma-separated paths passed to ScriptIncludes as one CSS include request.
		String yuiSkinsCssUrl = 
			"/build/fonts/fonts-min.css,"+
			"/build/button/assets/skins/sam/button.css,"+
			"/build/container/assets/skins/sam/container.css,"+
			"/build/calendar/assets/skins/sam/calendar.css";
		
		// yahoo-dom-event comes first because the other YUI modules listed here build on it.
		String yuiJsUrl =
			"/build/yahoo-dom-event/yahoo-dom-event.js,"+
			"/build/dragdrop/dragdrop-min.js,"+
			"/build/element/element-min.js,"+
			"/build/button/button-min.js,"+
			"/build/container/container-min.js,"+
			"/build/calendar/calendar-min.js";
		
		// include skins, yui library, jquery and clearBody then render html 
		String yuiHtml = ScriptIncludes.includeScripts(yuiSkinsCssUrl, "css") 
							+ ScriptIncludes.includeScripts(yuiJsUrl, "javascript") 
							   + ScriptIncludes.includeScripts("jquery", "jquery") 
							     + ScriptIncludes.includeScripts("clearBody", "clearBody");
		
		
		// Collects the style block, then the script, then the field markup, in the order they are
		// emitted.
		StringBuffer datePickerHtml = new StringBuffer();
		//style for datepicker
		datePickerHtml.append("<style type='text/css'>\r\n");
		datePickerHtml.append("/* Clear calendar's float, using dialog inbuilt form element */\r\n");
		datePickerHtml.append("#" + id + "container .bd form {\r\n");
		datePickerHtml.append("  clear:left;\r\n");
		datePickerHtml.append("}\r\n");
		datePickerHtml.append("/* Have calendar squeeze upto bd bounding box */\r\n");
		datePickerHtml.append("#" + id + "container .bd {\r\n");
		datePickerHtml.append("    padding:0;\r\n");
		datePickerHtml.append("}");
		datePickerHtml.append("#" + id + "container .hd {\r\n");
		datePickerHtml.append("    text-align:left;\r\n");
		datePickerHtml.append("}\r\n");
		datePickerHtml.append("/* Center buttons in the footer */\r\n");
		datePickerHtml.append("#" + id + "container .ft .button-group {\r\n");
		datePickerHtml.append("    text-align:center;\r\n");
		datePickerHtml.append("}\r\n");
		datePickerHtml.append("/* Prevent border-collapse:collapse from bleeding through in IE6, IE7 */\r\n");
		// The "_c" suffix matches the wrapper element YUI creates around the dialog container.
		datePickerHtml.append("#" + id + "container_c.yui-overlay-hidden table {\r\n");
		datePickerHtml.append("    *display:none;\r\n");
		datePickerHtml.append("}\r\n");
		datePickerHtml.append("/* Remove calendar's border and set padding in ems instead of px, so we can specify an width in ems for the container */\r\n");
		datePickerHtml.append("#" + id + "cal {\r\n");
		datePickerHtml.append("    border:none;\r\n");
		datePickerHtml.append("    padding:1em;\r\n");
		datePickerHtml.append("}\r\n");
	    datePickerHtml.append("/* Datefield look/feel */\r\n");
	    // The .datefield rules are not scoped by id, so every picker on a page shares them and
	    // emits them again.
	    datePickerHtml.append(".datefield {\r\n");
	    datePickerHtml.append("    position:relative;\r\n");
	    datePickerHtml.append("    left:10px;\r\n");
	    datePickerHtml.append("    white-space:nowrap;\r\n");
	    datePickerHtml.append("    padding:5px;\r\n");
	    datePickerHtml.append("}\r\n");
	    datePickerHtml.append(".datefield input,\r\n");
	    datePickerHtml.append(".datefield button,\r\n");
	    datePickerHtml.append(".datefield label  {\r\n");
	    datePickerHtml.append("    vertical-align:middle;\r\n");
	    datePickerHtml.append("}\r\n");
	    datePickerHtml.append(".datefield label  {\r\n");
	    datePickerHtml.append("    font-weight:bold;\r\n");
	    datePickerHtml.append("}\r\n");
	    datePickerHtml.append(".datefield button  {\r\n");
	    datePickerHtml.append("    padding:0 5px 0 5px;\r\n");
	    datePickerHtml.append("    margin-left:2px;\r\n");
	    datePickerHtml.append("}\r\n");
	    datePickerHtml.append(".datefield button img {\r\n");
	    datePickerHtml.append("    padding:0;\r\n");
	    datePickerHtml.append("    margin:0;\r\n");
	    datePickerHtml.append("    vertical-align:middle;\r\n");
	    datePickerHtml.append("}\r\n");
	    datePickerHtml.append("</style>\r\n");
	    
	    datePickerHtml.append("<script type='text/javascript'>\r\n");
	    // Emits a page-level variable, for example "fooState = 'set'" when a start date was given.
	    // The script below only ever changes it to 'set', never back.
	    if(!Formatters.FormatterUtils.isEmpty(startDate))
	    	datePickerHtml.append("var " + id + "State = 'set';\r\n");
	    else
	    	datePickerHtml.append("var " + id + "State = 'unset';\r\n");
	    datePickerHtml.append("YAHOO.util.Event.onDOMReady(function(){\r\n");
	    datePickerHtml.append("    var Event = YAHOO.util.Event,\r\n");
	    datePickerHtml.append("        Dom = YAHOO.util.Dom,\r\n");
	    datePickerHtml.append("        " + id + "dialog,\r\n");
	    datePickerHtml.append("        " + id + "calendar;\r\n");
	    // The element id id + "show" matches the button id in the markup.
	    datePickerHtml.append("    var " + id + "showBtn = Dom.get('" + id +"show');\r\n");

	    datePickerHtml.append("    Event.on(" + id + "showBtn, 'click', function() {\r\n");
	    datePickerHtml.append("       // Lazy Dialog Creation - Wait to create the Dialog, and setup document click listeners, until the first time the button is clicked.\r\n");
	    // Both the document click listener and the dialog are created only once, on the first
	    // click, because the dialog variable stays set after that.
	    datePickerHtml.append("       if (!" + id + "dialog) {\r\n");
	    datePickerHtml.append("           // Hide Calendar if we click anywhere in the document other than the calendar\r\n");
	    datePickerHtml.append("           Event.on(document, 'click', function(e) {\r\n");
	    datePickerHtml.append("               var " + id + "el = Event.getTarget(e);\r\n");
	    datePickerHtml.append("               var " + id + "dialogEl = " + id + "dialog.element;\r\n");
	    // Hides the dialog on clicks outside both the dialog and the show button. Leaving out the
	    // button stops the opening click from closing the dialog again as it bubbles to document.
	    datePickerHtml.append("               if (" + id + "el != " + id + "dialogEl && !Dom.isAncestor(" + id + "dialogEl, " + id + "el) && " + id + "el != " + id + "showBtn && !Dom.isAncestor(" + id + "showBtn, " + id + "el)) {\r\n");
	    datePickerHtml.append("                   " + id + "dialog.hide();\r\n");
	    datePickerHtml.append("               }\r\n");
	    datePickerHtml.append("           });\r\n");

	    // Moves the calendar page back to the first selected date, or to today when nothing is
	    // selected.
	    datePickerHtml.append("           function " + id + "resetHandler() {\r\n");
	    datePickerHtml.append("               // Reset the current calendar page to the select date, or\r\n");
	    datePickerHtml.append("               // to today if nothing is selected.\r\n");
	    datePickerHtml.append("               var " + id + "selDates = " + id + "calendar.getSelectedDates();\r\n");
	    datePickerHtml.append("               var " + id + "resetDate;\r\n");
	    datePickerHtml.append("               if (" + id + "selDates.length > 0) {\r\n");
	    datePickerHtml.append("                   " + id + "resetDate = " + id + "selDates[0];\r\n");
	    datePickerHtml.append("               } else {\r\n");
	    datePickerHtml.append("                   " + id + "resetDate = " + id + "calendar.today;\r\n");
	    datePickerHtml.append("               }\r\n");
	    datePickerHtml.append("              " + id + "calendar.cfg.setProperty('pagedate', " + id + "resetDate);\r\n");
	    datePickerHtml.append("              " + id + "calendar.render();\r\n");
	    datePickerHtml.append("           }\r\n");

	    datePickerHtml.append("            function " + id + "closeHandler() {\r\n");
	    datePickerHtml.append("                " + id + "dialog.hide();\r\n");
	    datePickerHtml.append("            }\r\n");

	    // The context setting anchors the dialog's top-left corner to the show button's
	    // bottom-left corner.
	    datePickerHtml.append("            " + id + "dialog = new YAHOO.widget.Dialog('" + id + "container', {\r\n");
	    datePickerHtml.append("                    visible:false,\r\n");
	    datePickerHtml.append("                    context:['" + id + "show', 'tl', 'bl'],\r\n");
	    datePickerHtml.append("                    buttons:[ {text:'Reset', handler: " + id + "resetHandler, isDefault:true}, {text:'Close', handler: " + id + "closeHandler}],\r\n");
	    datePickerHtml.append("                    draggable:false,\r\n");
	    datePickerHtml.append("                    close:true\r\n");
	    datePickerHtml.append("                });\r\n");
	    datePickerHtml.append(id + "dialog.setHeader('Pick A Date');\r\n");
	    datePickerHtml.append(id + "dialog.setBody('<div id=\"" + id + "cal\"></div>');\r\n");
	    datePickerHtml.append(id + "dialog.render(document.body);\r\n");

	    // Only in Internet Explorer, fires changeContent on each show so the dialog resizes around
	    // its table, which the CSS hides while the overlay is hidden.
	    datePickerHtml.append("                " + id + "dialog.showEvent.subscribe(function() {\r\n");
	    datePickerHtml.append("                    if (YAHOO.env.ua.ie) {\r\n");
	    datePickerHtml.append("                        // Since we're hiding the table using yui-overlay-hidden, we\r\n");
	    datePickerHtml.append("                        // want to let the dialog know that the content size has changed, when\r\n");
	    datePickerHtml.append("                        // shown\r\n");
	    datePickerHtml.append("                        " + id + "dialog.fireEvent('changeContent');\r\n");
	    datePickerHtml.append("                    }\r\n");
	    datePickerHtml.append("                });\r\n");
	    datePickerHtml.append("            }\r\n");

	    datePickerHtml.append("            // Lazy Calendar Creation - Wait to create the Calendar until the first time the button is clicked.\r\n");
	    // A separate lazy check, so the calendar is built once and only after the dialog and its
	    // body div exist.
	    datePickerHtml.append("            if (!" + id + "calendar) {\r\n");
	    
	    datePickerHtml.append("                " + id + "calendar = new YAHOO.widget.Calendar('" + id + "cal', {\r\n");
	    datePickerHtml.append("                    iframe:false,          // Turn iframe off, since container has iframe support.\r\n");
	    datePickerHtml.append("                    hide_blank_weeks:true  // Enable, to demonstrate how we handle changing height, using changeContent\r\n");
	    datePickerHtml.append("                });\r\n");
	    datePickerHtml.append("                " + id + "calendar.render();\r\n");

	    datePickerHtml.append("                " + id + "calendar.selectEvent.subscribe(function(p_sType, p_aArgs) {\r\n");
	    datePickerHtml.append("                    " + id + "State = 'set';\r\n");
	    datePickerHtml.append("                        var aDate, nMonth, nDay, nYear;\r\n");
	    datePickerHtml.append("                        if (p_aArgs) {\r\n");
	    datePickerHtml.append("                            aDate = p_aArgs[0][0];\r\n");
	    datePickerHtml.append("                            nMonth = aDate[1];\r\n");
	    datePickerHtml.append("                            nDay = aDate[2];\r\n");
	    datePickerHtml.append("                            nYear = aDate[0];\r\n");
	    datePickerHtml.append("                            //tButton.set('label', (nMonth + '/' + nDay + '/' + nYear));\r\n");
	    datePickerHtml.append("                            // Sync the Calendar instance's selected date with the date form fields\r\n");
	    datePickerHtml.append("                           // Dom.get('" + id + "date').value = nMonth + '/' + nDay + '/' + nYear;\r\n");
	    datePickerHtml.append("                            $('#" + id + "date').val(nMonth + '/' + nDay + '/' + nYear);\r\n");
		datePickerHtml.append("                            " + id + "State = 'set';\r\n");
	    datePickerHtml.append("                        }\r\n");
	    datePickerHtml.append("                    " + id + "dialog.hide();\r\n");
	    // The callback name is emitted as written, so it runs with no arguments after the dialog
	    // hides on each selection.
	    if(!Formatters.FormatterUtils.isBlank(callback))
	    	datePickerHtml.append(callback + "();\r\n");
	    datePickerHtml.append("                });\r\n");

	    // hide_blank_weeks can change the calendar's height between months, so each render tells
	    // the dialog to redraw around it.
	    datePickerHtml.append("                " + id + "calendar.renderEvent.subscribe(function() {\r\n");
	    datePickerHtml.append("                    // Tell Dialog it's contents have changed, which allows\r\n");
	    datePickerHtml.append("                    // container to redraw the underlay (for IE6/Safari2)\r\n");
	    datePickerHtml.append("                    " + id + "dialog.fireEvent('changeContent');\r\n");
	    datePickerHtml.append("                });\r\n");
	    datePickerHtml.append("            }\r\n");
	    
	    // Runs on every click. The start date only fills the text field and is never given to the
	    // calendar, so before the first pick the calendar has no selection to page to.
	    datePickerHtml.append("            var " + id +"seldate = " + id + "calendar.getSelectedDates();\r\n");

	    datePickerHtml.append("            if (" + id + "seldate.length > 0) {\r\n");
	    datePickerHtml.append("                // Set the pagedate to show the selected date if it exists\r\n");
	    datePickerHtml.append("                " + id + "calendar.cfg.setProperty('pagedate', " + id + "seldate[0]);\r\n");
	    datePickerHtml.append("                " + id + "calendar.render();\r\n");
	    datePickerHtml.append("            }\r\n");

	    datePickerHtml.append("            " + id + "dialog.show();\r\n");
	    datePickerHtml.append("        });\r\n");
	    datePickerHtml.append("    });\r\n");
	    datePickerHtml.append("</script>\r\n");
	    
	    datePickerHtml.append("<div class='" + id + "box'>\r\n");
	    datePickerHtml.append("   <div class='datefield'>\r\n");
	    datePickerHtml.append("      <label for='" + id + "date'>" + label + " </label><input type='text' id='" + id +"date' name='" + id +"date' value='" + startDate + "' />\r\n");
	    datePickerHtml.append("\t\t\t\t\t\t<button class='" + id + "button' type='button' id='" + id + "show' title='Show Calendar'>\r\n");
	    // The icon is drawn at a fixed 25 by 19 size, whatever the image at calendarIconPath is.
	    datePickerHtml.append("\t\t\t\t\t\t\t<img src='" + calendarIconPath + "' width='25' height='19' alt='Calendar' >\r\n");
	    datePickerHtml.append("\t\t\t\t\t\t</button>\r\n");
	    datePickerHtml.append("   </div>\r\n");
	    datePickerHtml.append("</div>\r\n");
		// The includes come first so that the styles and the YUI and jQuery libraries are loaded
		// before the inline script that uses them.
		return (yuiHtml + datePickerHtml.toString());
	}
}
