package belvomex;

/**
 * Stand-in for the template engine's feed formatter interface. The engine calls feedStart with the
 * feed header, formatItem once for each item, then feedEnd.
 */
public interface RSBFeedFormatter {
   String info();

   String feedStart(RSBItem header, String[] attrNames);

   String formatItem(RSBItem item);

   String feedEnd();
}
