package belvomex;

/**
 * Stand-in for the template engine's item formatter interface. The engine itself is not part of
 * this library; this declares only the members the formatters implement.
 */
public interface RSBItemFormatter {
   String info();

   String formatItem(RSBItem item, String[] params);
}
