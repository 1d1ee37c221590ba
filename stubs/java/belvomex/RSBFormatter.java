package belvomex;

/**
 * Stand-in for the template engine's attribute formatter interface. The engine itself is not part
 * of this library; this declares only the members the formatters implement.
 */
public interface RSBFormatter {
   String info();

   String format(String[] values, String[] params);
}
