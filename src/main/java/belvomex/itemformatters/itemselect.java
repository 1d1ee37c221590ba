/*
 * Renders an item's paired value and text attributes as a run of HTML checkbox or radio inputs
 * that share one form field name. formatItem first requires at least one text, at least one value
 * and a name argument. It then walks the values by index, pairs each with the text at the same
 * index, and checks every value that appears in the optional comma-separated selection list.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import belvomex.RSBException;
import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class itemselect implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | itemselect(name[, type][, selected])]' desc='Creates an item selector UI element.'><ns prefix=HTML             name=http://www.formatlib.example/formatters/html /><input name='name' desc='Form parameter name for the item selector element.' required='true' default=''/><input name='type' desc='If specified, sets the type of selector element to create.(Possible values: multiple,single)' default='multiple'/><input name='selected' desc='Comma separated values of selected items.' default=''/><output desc='Item selector element.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String name = "";
		String type = "multiple";
		String result = "";
		String[] values = null;
		// The loop runs over the value count, so a text at an index past the last value is never
		// rendered.
		int count = item.getAttrCount("value");
		if (item.getAttrCount("text") < 1 || count < 1) {
			throw new RSBException(FormatterUtils.formatterName(this), "ItemSelect Formatter requires at least one text attribute and at least one value attribute.");
		}
		if (args.length < 1) {
			throw new RSBException(FormatterUtils.formatterName(this), "ItemSelect Formatter requires an id parameter.");
		}
		if (args.length > 0) {
			name = args[0];
		}
		if (args.length > 1) {
			type = args[1];
		}
		if (args.length > 2) {
			values = FormatterUtils.split(args[2], true, ",");
		}
		for (int i = 0; i < count; i++) {
			String selected = "";
			String value = item.getAttr("value", i);
			String text = item.getAttr("text", i);
			// An entry with an empty value produces no input, and its text is dropped with it.
			if (!"".equals(value)) {
				if (values != null) {
					for (int j = 0; j < values.length; j++) {
						// Matching is exact and case-sensitive: with selection "a,b" the value "b"
						// is checked and "B" is not.
						if (value.equals(values[j]))
							selected = "checked";
					}
				}
				// Only "single", in any letter case, yields radio buttons; any other type falls
				// back to checkboxes.
				if (type.toLowerCase().equals("single")) {
					result += "<input type='radio' name='" + name + "' value=\"" + FormatterUtils.htmlEncode(value) + "\" " + selected + "> " + FormatterUtils.htmlEncode(text) + "<br>";
				} else {
					result += "<input type='checkbox' name='" + name + "' value=\"" + FormatterUtils.htmlEncode(value) + "\" " + selected + "> " + FormatterUtils.htmlEncode(text) + "<br>";
				}
			}
		}
		return result;
	}
}
