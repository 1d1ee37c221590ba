/*
 * Checks the attribute formatters by name through the Host helpers `row`, `run` and `error`. Each
 * table row holds a formatter name, an attribute value, the expected text and any parameters, and
 * `formats` passes the row to `run`. The other tests use `error(...)` to check error messages and
 * codes, or read `run` output for random values, file-system paths, numeric defaults, optional
 * results and the `expr` evaluator. Two tests build formatter objects directly and call `format`
 * with separate value and parameter arrays.
 */
package belvomex.formatters;

import static belvomex.Host.error;
import static belvomex.Host.row;
import static belvomex.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class AttributeFormattersTest {


   /**
    * Rows give name, value, expected result, then parameters. Examples: `modulus` of -7 by 3 gives
    * -1, so the result takes the value's sign. `round` with 2 turns 3.14159 into 3.14. `expr`
    * ignores the value and sums 12+34+56+78+90 = 270.
    */
   static Stream<Arguments> math() {
      return Stream.of(
         row("abs", "-5", "5"),
         row("add", "2", "5.5", "3.5"),
         row("ceiling", "2.1", "3"),
         row("floor", "-2.5", "-3"),
         row("divide", "7", "3.5", "2"),
         row("multiply", "3", "6"),
         row("subtract", "10", "7.5", "2.5"),
         row("modulus", "-7", "-1", "3"),
         row("pow", "3", "27", "3"),
         row("sqrt", "16", "4"),
         row("round", "3.14159", "3.14", "2"),
         row("currency", "1234.5", "$1,234.50"),
         row("decimal", "2.675", "2.68"),
         row("percentage", "0.1234", "12.34%"),
         row("expr", "ignored", "270", "12+34+56+78+90"),
         row("isequal", "3", "true", "3"),
         row("isgreater", "4", "true", "3"),
         row("isless", "2", "true", "3"),
         row("isbetween", "5", "true", "1", "10"),
         row("and", "yes", "true", "1"),
         row("or", "no", "false", "0"));
   }

   /**
    * Examples: `center` pads "ab" to width 7 with five stars, three on the left and two on the
    * right. `count` finds "aa" twice in "aaaa" without overlap. `lfind` gives zero-based index 2,
    * while `lsplit` index 2 is one-based. `rsplit` 1 takes the last piece. `substring` 2,3 takes
    * three characters from index 2. `rsubstring` 1,2 skips one character from the end and takes
    * two.
    */
   static Stream<Arguments> strings() {
      return Stream.of(
         row("capitalize", "hello world", "Hello world"),
         row("capitalizeall", "hello world. bye", "Hello World. Bye"),
         row("center", "ab", "***ab**", "7", "*"),
         row("contains", "abcdef", "true", "cd"),
         row("count", "aaaa", "2", "aa"),
         row("def", "x", "x", "none"),
         row("empty", "", "dflt", "dflt"),
         row("endswith", "file.txt", "true", ".txt"),
         row("equals", "abc", "true", "abc"),
         row("notequals", "abc", "false", "abc"),
         row("escapecharacter", "a'b''c", "a\\'b'c", "'", "\\"),
         row("expandtabs", "a\tb", "a  b", "2"),
         row("getlength", "hello", "5"),
         row("insert", "hello", "heXXllo", "2", "XX"),
         row("lfind", "hello", "2", "l"),
         row("rfind", "hello", "3", "l"),
         row("ljust", "ab", "ab***", "5", "*"),
         row("rjust", "42", "00042", "5", "0"),
         row("lsplit", "a,b,c", "b", ",", "2"),
         row("rsplit", "a,b,c", "c", ",", "1"),
         row("match", "abc123def456", "456", "[0-9]+", "1"),
         row("ifmatches", "abc123", "yes", "[0-9]+", "yes", "no"),
         row("nowhitespace", "a b\tc", "abc"),
         row("regexreplace", "aaaa", "aabb", "a", "b", "2"),
         row("remove", "abcdef", "adef", "1", "2"),
         row("replace", "a,b", "a;b", "2C", ";", "true"),
         row("startswith", "abc", "true", "ab"),
         row("substring", "abcdef", "cde", "2", "3"),
         row("rsubstring", "abcdef", "de", "1", "2"),
         row("toalpha", "a1-b2", "ab"),
         row("toalphanum", "a1-b2", "a1b2"),
         row("tolower", "AbC", "abc"),
         row("toupper", "AbC", "ABC"),
         row("trim", "  a  ", "a"),
         row("trimend", "  a  ", "  a"),
         row("trimstart", "  a  ", "a  "),
         row("truncate", "abcdef", "abc", "3"),
         row("tofilename", "A:b*c?.txt", "a_b_c_.txt"),
         row("base64encode", "hello", "aGVsbG8="),
         row("base64decode", "aGVsbG8=", "hello"),
         row("md5hash", "hello", "XUFAKrxLKna5cZ2REBfFkg=="),
         row("sha1hash", "hello", "qvTGHdzF6KLavt4PO0gs2a6pQ00="),
         row("urlencode", "a b&c", "a+b%26c"),
         row("urldecode", "a+b%26c", "a b&c"),
         row("isalpha", "abc", "true"),
         row("isalphanum", "ab1", "true"),
         row("islower", "abc", "true"),
         row("isupper", "ABC", "true"),
         row("isnumeric", "123", "true"),
         row("isspace", " \t", "true"),
         row("arrayfind", "a\nb\nc", "2", "b"),
         row("implode", "a\nb\nc", "a-b-c", "-"),
         row("print", "a\nb\nc", "a,b,c"),
         row("readablesize", "1536", "1.5 KB"),
         row("sqlescape", "it's", "'it' + CHAR(39) + 's'"));
   }

   /**
    * The second `googlemeter` row shows that a label parameter replaces the value in `chl` and is
    * URL-encoded. `azurelink` encodes its key, so "k+y" becomes "k%2By".
    */
   static Stream<Arguments> html() {
      return Stream.of(
         row("addstyle", "text", "<span style=color:red>text</span>", "color:red"),
         row("tobold", "text", "<b>text</b>"),
         row("toitalic", "text", "<i>text</i>"),
         row("toanchor", "text", "<a name=\"top\">text</a>", "top"),
         row("tolink", "text", "<a href=\"http://x\">text</a>", "http://x"),
         row("tomailto", "text", "<a href=\"mailto:a@b.c?subject=Hi\">text</a>", "a@b.c", "Hi"),
         row("striphtml", "a<b>c</b>", "ac"),
         row("htmlencode", "a<b & 'c'", "a&lt;b &amp; &#39;c&#39;"),
         row("htmldecode", "a&lt;b&#39;&#x41;&amp;", "a<b'A&"),
         row("highlightword", "the cat sat", "the <span style='background-color:FFFF00'>cat</span> sat", "cat"),
         row("googlemeter", "70", "<img src='http://chart.apis.google.com/chart?chs=225x125&cht=gom&chd=t:70&chl=70%25'>"),
         row("googlemeter", "1", "<img src='http://chart.apis.google.com/chart?chs=225x125&cht=gom&chd=t:1&chl=a%27b%3Cc%3E'>", "a'b<c>"),
         row("googleqrcode", "hi", "<img src='http://chart.apis.google.com/chart?chs=150x150&cht=qr&chl=hi&choe=UTF-8'>"),
         row("googleqrcode", "a b'&", "<img src='http://chart.apis.google.com/chart?chs=150x150&cht=qr&chl=a+b%27%26&choe=UTF-8'>"),
         row("azurelink", "x", "mscs://acct.blob.core.windows.net/cont/blob?SharedKey=k%2By", "k+y", "acct", "cont", "blob"),
         row("s3link", "x", "s3://bucket.s3.amazonaws.com/path?SharedKey=sk&AccessKey=ak", "sk", "ak", "bucket", "path"));
   }

   /**
    * `{0}` makes the formatter name the display name, so a failing row is named by its formatter.
    */
   @ParameterizedTest(name = "{0}")
   @MethodSource({ "math", "strings", "html" })
   void formats(String name, String input, String expected, String[] params) {
      // Each table value gets a trailing newline before the call. Multiple values are
      // newline-separated, as the "a\nb\nc" rows and the multi-value error show.
      assertEquals(expected, run(input + "\n", name, params));
   }

   @Test
   void randomJobsStayInTheirRange() {
      // With bound 5, the result must fall between 0 inclusive and 5 exclusive.
      int n = Integer.parseInt(run("x", "random", "5"));
      assertTrue(n >= 0 && n < 5, "random gave " + n);
      // Length 6 must alternate digit, lowercase, digit, uppercase, digit, lowercase.
      assertTrue(run("x", "randomtext", "6").matches("[0-9][a-z][0-9][A-Z][0-9][a-z]"));
      // Without a parameter, `guid` gives 32 plain hex digits; with "true" it gives the dashed
      // 8-4-4-4-12 form.
      assertTrue(run("x", "guid").matches("[0-9a-f]{32}"));
      assertTrue(run("x", "guid", "true").matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
   }

   @Test
   void yuibuttonWritesTheButtonScript() {
      String out = run("x", "yuibutton", "go", "Go", "clicked", "http://x");
      assertTrue(out.contains("var goButton = new YAHOO.widget.Button({"), out);
      assertTrue(out.contains(" href: 'http://x',") && out.contains("goButton.on('click', 'clicked');"), out);
      // Without its parameters, `yuibutton` fails, and the error code is the formatter name.
      assertEquals("yuibutton", error("x", "yuibutton").getCode());
   }

   @Test
   void pathJobs(@TempDir Path dir) throws Exception {
      // The file holds "hello\n", which is six bytes; the `getfilesize` check expects 6.
      Path file = Files.writeString(Files.createDirectory(dir.resolve("sub")).resolve("f.txt"), "hello\n");
      String d = dir.toString(), f = file.toString();
      assertEquals("true", run(d, "direxists"));
      assertEquals("no", run(f, "direxists", "yes", "no"));
      assertEquals("true", run(f, "fileexists"));
      assertEquals("false", run(d + "/none", "fileexists"));
      assertEquals(new File(".").getCanonicalPath(), run("", "getcwd"));
      assertEquals(file.getParent().toString(), run(f, "getdirname"));
      // A bare file name with no directory part comes back unchanged.
      assertEquals("f.txt", run("f.txt", "getdirname"));
      assertEquals(".txt", run(f, "getfileext"));
      assertEquals("f.txt", run(f, "getfilename"));
      assertEquals("6", run(f, "getfilesize"));
      assertEquals(new File("a/b").getAbsolutePath(), run("a/b", "getfullpath"));
      assertEquals("/", run("a/b", "getrootpath"));
      assertEquals("true", run(f, "ischild", d));
      assertEquals("false", run(d, "ischild", f));
      // A sibling whose name merely starts with the directory's text is not a child.
      assertEquals("false", run(d + "x", "ischild", d));
      assertEquals(d + File.separator + "sub/f.txt", run(d, "pathcombine", "sub/f.txt"));
      // An absolute second path replaces the base path entirely.
      assertEquals("/etc", run(d, "pathcombine", "/etc"));
      // ".." removes the last segment as text, and "~" stays literal.
      assertEquals("~/a/c", run("~/a/b/", "pathcombine", "../c"));
   }

   @Test
   void captchaAndHighlightRefuseEveryCall() {
      assertEquals("Not support this formatter.", error("x", "captcha").getMessage());
      assertEquals("Not support this formatter.", error("x", "highlight").getMessage());
   }

   @Test
   void singleValuedFormattersRejectMissingAndRepeatedValues() {
      assertEquals("This formatter accepts only single valued attributes.", error("a\nb", "abs").getMessage());
      // Empty input gives different messages: `abs` reports a missing attribute, while `now` and
      // `print` require a value.
      assertTrue(error("", "abs").getMessage().startsWith("The attribute does not exist."));
      assertEquals("Attribute value is required.", error("", "now").getMessage());
      assertEquals("abs", error("", "abs").getCode());
      assertEquals("Attribute value is required.", error("", "print").getMessage());
   }

   @Test
   void unparseableNumbersTakeTheDefaults() {
      // An unparseable value becomes 0. Unparseable parameters take defaults: `add` uses 1 (2→3),
      // `divide` uses 2 (8→4), and `center` leaves the text as is.
      assertEquals("0", run("x", "abs"));
      assertEquals("3", run("2", "add", "x"));
      assertEquals("4", run("8", "divide", "x"));
      assertEquals("ab", run("ab", "center", "x"));
      assertEquals("$1.50", run("1.5", "currency", "x"));
      // Dividing by zero gives "Infinity" rather than an error.
      assertEquals("Infinity", run("5", "divide", "0"));
   }

   @Test
   void optionalResultsArePositional() {
      // The third parameter is the text for a match and the fourth for no match. When only the
      // match text is given and nothing matches, the result falls back to "false".
      assertEquals("no", run("abc", "contains", "z", "yes", "no"));
      assertEquals("yes", run("abc", "contains", "a", "yes"));
      assertEquals("false", run("abc", "contains", "z", "yes"));
      assertEquals("out", run("11", "isbetween", "1", "10", "in", "out"));
      assertEquals("Formatter accepts single valued parameter at least.", error("abc", "contains").getMessage());
   }

   @Test
   void caseTestsCountOnlyCasedCharacters() {
      // Characters without case are ignored. "123" has no cased letters at all and gives false.
      assertEquals("true", run("abc 1!", "islower"));
      assertEquals("true", run("ABC 1!", "isupper"));
      assertEquals("false", run("123", "islower"));
      assertEquals("false", run("aBc", "islower"));
   }

   @Test
   void sqlescapeModeHoldsForOneCallOnly() {
      // One instance is reused. "SQLite" mode gives x'27' for the first call only, and the next
      // call without the mode goes back to CHAR(39).
      sqlescape f = new sqlescape();
      assertEquals("x'27' ", f.format(new String[] { "'" }, new String[] { "SQLite" }));
      assertEquals("CHAR(39) ", f.format(new String[] { "'" }, new String[0]));
   }

   @Test
   void matchSinglelineLetsTheDotCrossLines() {
      // Parameters are pattern, group 0 and the option. With Singleline, "a.b" matches across the
      // newline.
      assertEquals("a\nb", new match().format(new String[] { "a\nb" }, new String[] { "a.b", "0", "Singleline" }));
   }

   @Test
   void booleansAcceptYesNoAndDigits() {
      // "YES" counts as true regardless of case. "maybe" is neither yes nor no, so `and` gives
      // false.
      assertEquals("true", run("YES", "or", "0"));
      assertEquals("false", run("maybe", "and", "1"));
      assertEquals("false", run("1", "and", "no"));
   }

   @Test
   void splitsKeepEmptyPositions() {
      // Index 2 of "a,,c" is the empty piece between the two commas.
      assertEquals("", run("a,,c", "lsplit", ",", "2"));
      assertEquals("a", run("a,,c", "rsplit", ",", "-1"));
      // Even with an empty separator, "a b" splits at the space.
      assertEquals("b", run("a b", "lsplit", "", "2"));
   }

   @Test
   void exprEvaluatesAndMarksTheFailingPosition() {
      // `*`, `/` and `%` bind tighter than `+` and `-`: 3.3*4.4/5.5 = 2.64, and 2.64%6.6 = 2.64.
      // That leaves 1.1+2.2-2.64, and double arithmetic prints this as 0.6600000000000001.
      assertEquals("0.6600000000000001", run("x", "expr", "1.1+2.2-3.3*4.4/5.5%6.6"));
      // -15*2 = -30 and 3*(1+2) = 9, which sum to -21.
      assertEquals("-21", run("x", "expr", "-15*2+3*(1+2)"));
      // `&&` binds tighter than `||`: 3!=4 && 5<=5 is true, so the whole expression is true.
      assertEquals("true", run("x", "expr", "1>=2 || 3!=4 && 5<=5"));
      // `**` binds tighter than `*`: 27*2 = 54.
      assertEquals("54", run("x", "expr", "3**3*2"));
      assertEquals("-4", run("x", "expr", "2*(-3+1)"));
      assertEquals("true", run("x", "expr", "(1<2)"));
      // The message is followed by the expression and a caret line that marks a position in it.
      assertEquals("Invalid expression syntax.\n1+*2\n   ^", error("x", "expr", "1+*2").getMessage());
      // For "()" the message comes with no expression or caret lines.
      assertEquals("Invalid expression syntax.", error("x", "expr", "()").getMessage());
      assertEquals("Invalid expression syntax.\n1 = 2\n  ^", error("x", "expr", "1 = 2").getMessage());
   }
}
