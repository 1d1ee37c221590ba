package belvomex;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;

import org.junit.jupiter.params.provider.Arguments;

/** Runs a formatter as the engine does, through the runner: found by name, fed the input. */
public final class Host {
   private Host() {
   }

   public static String run(String input, String name, String... params) {
      try {
         return RSBHost.run(name, params, new BufferedReader(new StringReader(input)));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   /** A table row: the formatter, its input, the expected output and the parameters. */
   public static Arguments row(String name, String input, String expected, String... params) {
      return Arguments.of(name, input, expected, params);
   }

   /** The RSBException the formatter reports for this input. */
   public static RSBException error(String input, String name, String... params) {
      return assertThrows(RSBException.class, () -> run(input, name, params));
   }
}
