/*
 * Converts an item into XML under an Item root element. It first emits elements built from
 * argument pairs, then one element per remaining attribute value, with the attribute name as the
 * tag. In each pair, one attribute's values supply tag names and the other's supply content,
 * matched by index, so names {a,b} and values {1,2} become <a>1</a><b>2</b>. Attributes used by a
 * pair are recorded in consumed so the general pass does not emit them again.
 */
package belvomex.itemformatters;

import belvomex.formatters.Formatters.FormatterUtils;

import java.util.Vector;

import belvomex.RSBItem;
import belvomex.RSBItemFormatter;

public class toxml implements RSBItemFormatter {
	public String info() {
		return "<rsb:info title='[item.* | toxml(,[attrelementname,attrvaluename])]' desc='Converts an rsb item into valid xml. Optionally takes a pair of element/value names to form specific elements.'><ns prefix=HTML             name=http://www.formatlib.example/formatters/html /><input name=attrelementname desc='The name of an enum attribute to be used as an element name. These will appear as <element>value1</element><element>value2</element>...'/><input name=attrvaluename desc='The name of an enum attribute to be used as a list of values. These will appear as <element>value1</element><element>value2</element>...'/><output desc='Attributes of an item formatted as an xml.'/></rsb:info>";
	}

	public String formatItem(RSBItem item, String[] args) {
		String ret = "";
		ret += "<Item>";
		Vector<String> consumed = new Vector<String>();
		if (args.length > 0) {
			// arguments come in element name / value name pairs
			for (int i = 0; i < args.length; i++, i++) {
				// A trailing unpaired argument is ignored. A pair is used only when one side
				// resolves through listAttrs to exactly one attribute and the other side to one or
				// none.
				if (i + 1 < args.length) {
					String[] elementAttrs = item.listAttrs(args[i]);
					String[] valueAttrs = item.listAttrs(args[i + 1]);
					if (elementAttrs.length == valueAttrs.length && valueAttrs.length == 1) {
						int elementCount = item.getAttrCount(elementAttrs[0]);
						int valueCount = item.getAttrCount(valueAttrs[0]);
						// With unequal counts, the pair emits nothing and consumes nothing, so
						// both attributes reappear later as ordinary elements.
						if (valueCount == elementCount) {
							for (int j = 0; j < valueCount; j++) {
								ret += "<" + FormatterUtils.xmlName(item.getAttr(elementAttrs[0], j)) + ">"
									+ FormatterUtils.xmlEncode(item.getAttr(valueAttrs[0], j))
									+ "</" + FormatterUtils.xmlName(item.getAttr(elementAttrs[0], j)) + ">";
							}
							consumed.add(elementAttrs[0]);
							consumed.add(valueAttrs[0]);
						}
					} else {
						// When the value name matches no attribute, it is used as literal content
						// for every element: names {a,b} with the literal x give <a>x</a><b>x</b>.
						if (valueAttrs.length == 0 && elementAttrs.length == 1) {
							int elementCount = item.getAttrCount(elementAttrs[0]);
							for (int j = 0; j < elementCount; j++) {
								ret += "<" + FormatterUtils.xmlName(item.getAttr(elementAttrs[0], j)) + ">"
									+ FormatterUtils.xmlEncode(args[i + 1])
									+ "</" + FormatterUtils.xmlName(item.getAttr(elementAttrs[0], j)) + ">";
							}
							consumed.add(elementAttrs[0]);
						} else if (elementAttrs.length == 0 && valueAttrs.length == 1) {
							int valueCount = item.getAttrCount(valueAttrs[0]);
							for (int j = 0; j < valueCount; j++) {
								ret += "<" + FormatterUtils.xmlName(args[i]) + ">"
									+ FormatterUtils.xmlEncode(item.getAttr(valueAttrs[0], j))
									+ "</" + FormatterUtils.xmlName(args[i]) + ">";
							}
							consumed.add(valueAttrs[0]);
						}
					}
				}
			}
		}
		String[] alist = item.listAttrs("*");
		alist = FormatterUtils.sortNames(alist);
		for (int i = 0; i < alist.length; i++) {
			String key = alist[i];
			if (key.startsWith("_"))
				continue;
			if (consumed.contains(key))
				continue;
			int count = item.getAttrCount(key);
			for (int j = 0; j < count; j++) {
				String value = item.getAttr(key, j);
				// The attribute name is used as the tag directly, without the xmlName pass applied
				// to tags taken from values.
				ret += "<" + key + ">"
					+ FormatterUtils.xmlEncode(value)
					+ "</" + key + ">";
			}
		}
		ret += "</Item>";
		return ret;
	}
}
