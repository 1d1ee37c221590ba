/*
 * Builds one xmlns attribute from a prefix and a namespace URI, escaping the URI, and keeps the
 * prefix, URI and finished text in public fields until the next declare call replaces or clears
 * them.
 */
package belvomex.feedformatters;

import belvomex.formatters.Formatters.FormatterUtils;

class NamespaceDeclaration {
	
	public String prefix = null;
	public String uri = null;
	public String declaration = null;
	
	public NamespaceDeclaration() {}
	
	public String declare(String pfx, String ns) {
		
		// clear out
		reset();
		
		if (FormatterUtils.isEmpty(pfx)
				|| FormatterUtils.isEmpty(ns)) 
			return null;
		
		this.prefix = pfx; this.uri = ns;
		this.declaration = "xmlns:"+pfx+"=\""+RssWriter.escapeString(ns)+"\"";
		
		return this.declaration;
	}
	
	private void reset() {
		prefix = null;
		uri = null;
		declaration = null;
	}
}
