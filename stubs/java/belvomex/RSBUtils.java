package belvomex;

/**
 * Stand-in for the template engine's value conversions used by the chart formatters.
 */
public class RSBUtils {
   public static long getAsLong(String value) {
      return Long.parseLong(value.trim());
   }

   /** true, yes and 1 (ignoring case) are true; anything else is false. */
   public static boolean getAsBool(String value) {
      String v = value == null ? "" : value.trim().toLowerCase();
      return v.equals("true") || v.equals("yes") || v.equals("1");
   }
}
