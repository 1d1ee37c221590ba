package belvomex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the template engine's part: finds a formatter by class name, creates it by
 * reflection and calls it as the engine would, on input read from standard input.
 * Usage: java -cp target/classes belvomex.RSBHost NAME [PARAM ...] &lt; input
 * An attribute formatter gets each input line as one value; an item formatter gets one item of
 * name=value lines (xmlns:prefix=uri binds a namespace); a feed formatter gets a header item, then
 * items, separated by blank lines. NAME may also be written as itemformatters.NAME.
 */
public class RSBHost {
   private static final String[] PACKAGES = { "belvomex.formatters.", "belvomex.itemformatters.", "belvomex.feedformatters.", "belvomex." };

   public static void main(String[] args) throws IOException {
      PrintStream out = new PrintStream(System.out, true, "UTF-8");
      if (args.length < 1) {
         System.err.println("usage: RSBHost NAME [PARAM ...] < input");
         System.exit(2);
      }
      try {
         BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
         out.println(run(args[0], Arrays.copyOfRange(args, 1, args.length), in));
      } catch (RSBException e) {
         System.err.println(e.getCode() + ": " + e.getMessage());
         System.exit(1);
      }
   }

   /** Runs the formatter NAME with the given parameters on the input and returns its output. */
   public static String run(String name, String[] params, BufferedReader in) throws IOException {
      Object formatter = create(name);
      List<String> lines = new ArrayList<String>();
      for (String line; (line = in.readLine()) != null;)
         lines.add(line);
      if (formatter instanceof RSBFormatter)
         return ((RSBFormatter) formatter).format(lines.toArray(new String[0]), params);
      if (formatter instanceof RSBItemFormatter)
         return ((RSBItemFormatter) formatter).formatItem(item(lines), params);
      if (!(formatter instanceof RSBFeedFormatter))
         throw new IllegalArgumentException(name + " is not a formatter.");
      RSBFeedFormatter feed = (RSBFeedFormatter) formatter;
      int blank = lines.indexOf("");
      RSBItem header = item(lines.subList(0, blank < 0 ? lines.size() : blank));
      StringBuilder result = new StringBuilder(feed.feedStart(header, header.listAttrs()));
      List<String> current = new ArrayList<String>();
      for (String line : blank < 0 ? new ArrayList<String>() : lines.subList(blank + 1, lines.size())) {
         if (!line.isEmpty())
            current.add(line);
         else if (!current.isEmpty()) {
            result.append(feed.formatItem(item(current)));
            current.clear();
         }
      }
      if (!current.isEmpty())
         result.append(feed.formatItem(item(current)));
      return result.append(feed.feedEnd()).toString();
   }

   private static Object create(String name) {
      for (String pkg : PACKAGES) {
         try {
            return Class.forName(pkg + name).getDeclaredConstructor().newInstance();
         } catch (ClassNotFoundException e) {
            // try the next package
         } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name + " cannot be created: " + e, e);
         }
      }
      throw new IllegalArgumentException("No formatter named " + name + ".");
   }

   /** Builds an item from name=value lines; xmlns:prefix=uri binds a namespace. */
   private static RSBItem item(List<String> lines) {
      RSBItem item = new RSBItem();
      for (String line : lines) {
         int eq = line.indexOf('=');
         String name = eq < 0 ? line : line.substring(0, eq);
         String value = eq < 0 ? "" : line.substring(eq + 1);
         if (name.startsWith("xmlns:"))
            item.setNamespace(name.substring(6), value);
         else if (!name.isEmpty())
            item.addAttr(name, value);
      }
      return item;
   }
}
