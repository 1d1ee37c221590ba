package belvomex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the template engine's item: attributes with one or more values each, kept in the
 * order given, and the namespaces bound to prefixes. Names match ignoring case.
 */
public class RSBItem {
   private final Map<String, String> names = new LinkedHashMap<String, String>();
   private final Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
   private final Map<String, String> namespaces = new LinkedHashMap<String, String>();

   /** Adds a value to the attribute; the first spelling of a name is the one listed. */
   public void addAttr(String name, String value) {
      String key = name.toLowerCase();
      if (!names.containsKey(key)) {
         names.put(key, name);
         values.put(key, new ArrayList<String>());
      }
      values.get(key).add(value);
   }

   public void setNamespace(String prefix, String uri) {
      namespaces.put(prefix.toLowerCase(), uri);
   }

   public String getAttr(String name) {
      return getAttr(name, 0);
   }

   public String getAttr(String name, int index) {
      List<String> list = name == null ? null : values.get(name.toLowerCase());
      return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
   }

   public int getAttrCount(String name) {
      List<String> list = name == null ? null : values.get(name.toLowerCase());
      return list == null ? 0 : list.size();
   }

   public String[] listAttrs() {
      return listAttrs("*");
   }

   /**
    * "*" lists every name, "prefix:*" the names with that prefix, "@uri" the names whose prefix is
    * bound to that namespace, and a plain name that name when the item has it.
    */
   public String[] listAttrs(String pattern) {
      List<String> result = new ArrayList<String>();
      String p = pattern == null ? "*" : pattern.toLowerCase();
      for (Map.Entry<String, String> e : names.entrySet()) {
         String key = e.getKey();
         int colon = key.indexOf(':');
         String prefix = colon < 0 ? "" : key.substring(0, colon);
         boolean match;
         if (p.equals("*"))
            match = true;
         else if (p.endsWith(":*"))
            match = prefix.equals(p.substring(0, p.length() - 2));
         else if (p.startsWith("@"))
            match = colon >= 0 && pattern.substring(1).equals(namespaces.get(prefix));
         else
            match = key.equals(p);
         if (match)
            result.add(e.getValue());
      }
      return result.toArray(new String[0]);
   }

   public String getNamespace(String prefix) {
      return prefix == null ? null : namespaces.get(prefix.toLowerCase());
   }
}
