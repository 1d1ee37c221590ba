/*
 * Checks the item formatters end to end: each test passes name=value item text, a formatter name
 * and optional parameters to run and compares the returned string, or uses error to catch the
 * failure and check its code or message. The jobs table drives one parameterized test with one row
 * per formatter. The named tests cover branches such as chart axes, missing required values,
 * selection state, hCalendar and hCard markup, and XML element naming.
 */
package belvomex.itemformatters;

import static belvomex.Host.error;
import static belvomex.Host.row;
import static belvomex.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class ItemFormattersTest {
   /**
    * Common prefix of every expected chart URL; each chart case appends its type code and query
    * parameters.
    */
   private static final String CHART = "http://chart.apis.google.com/chart?cht=";
   /**
    * The xmlns line binds prefix f rather than adding an attribute, so the item has three
    * attributes: two under f and one without a prefix.
    */
   private static final String NS = "xmlns:f=http://ns/f\nf:a=1\nf:b=2\nc=3\n";


   /**
    * Each row gives the formatter name, the item text, the expected output and then any formatter
    * parameters, in the order that formats declares them.
    */
   static Stream<Arguments> jobs() {
      return Stream.of(
         row("attrcount", NS, "3"),
         row("getnamespace", NS, "http://ns/f", "f"),
         row("itembarchart", "x=1\nx=2\nlabel=a b\nlabel=c\ntitle=T t", CHART + "bvs&chd=t:1,2&chl=a+b|c&chs=220x100&chtt=T+t"),
         row("itemlinechart", "x=1\nx=2\nwidth=300", CHART + "lc&chd=t:1,2&chs=300x100"),
         row("itempiechart", "x=1\nx=3", CHART + "p3&chd=t:1,3&chs=220x100"),
         row("itemscatterchart", "x=1\nx=2\ny=3\ny=4", CHART + "s&chd=t:1,2|3,4&chs=220x100"),
         row("itemmapchart", "region=europe\ncolor=FR\ncolor=DE\nstartcolor=a\nendcolor=b\noffcolor=c",
               CHART + "t&chtm=europe&chs=440x220&chco=c,a,b&chld=FRDE&chd=s:01"),
         row("itemselect", "text=A\nvalue=a\ntext=B\nvalue=b", "<input type='radio' name='sel' value=\"a\" > A<br><input type='radio' name='sel' value=\"b\" checked> B<br>", "sel", "single", "b"),
         row("showattrs", "b=2\na=1\na=<3>", "<table><tr><td>a</td><td><table><tr><td>1</td></tr><tr><td>&lt;3&gt;</td></tr></table></td></tr><tr><td>b</td><td>2</td></tr></table>"),
         row("tohtml", "a=1\nb=x<y\n_hidden=1", "<table><tr><th colspan=\"2\">T</th></tr><tr><td>a</td><td>1</td></tr><tr><td>b</td><td>x&lt;y</td></tr></table>", "T"),
         row("tojsonlist", "b=x\"y\na=1\na=2\n_h=no", "[\"1 2\",\"x\\\"y\"]"),
         row("tostring", "b=2\na=<1>", "a: &lt;1&gt;\nb: 2\n"),
         row("toxml", "k=key1\nk=key2\nv=1\nv=2\nz=<9>", "<Item><key1>1</key1><key2>2</key2><z>&lt;9&gt;</z></Item>", "k", "v"),
         row("itemformatters.urlencode", "b=2 3\na=&", "a=%26&b=2+3"));
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("jobs")
   void formats(String name, String item, String expected, String[] params) {
      // run takes the item first and the formatter name second, the reverse of the row order.
      assertEquals(expected, run(item, name, params));
   }

   @Test
   void hcalendarMarksUpTheEvent() {
      // The location holds angle brackets to show escaping, and tags repeats to show each tag
      // written followed by a space.
      String out = run("summary=Team Meeting\nstart=2024-03-05\nend=2024-03-06\nurl=http://x\nlocation=Room <1>\ntags=a\ntags=b", "hcalendar");
      // The div id is the summary with its space replaced by a hyphen.
      assertEquals("<div id=\"hcalendar-Team-Meeting\" class=\"vevent\">\n<a href=\"http://x\" class=\"url\">\n"
            + "<abbr title=\"2024-03-05\" class=\"dtstart\">2024-03-05</abbr>\n<abbr title=\"2024-03-06\" class=\"dtend\">2024-03-06</abbr>\n"
            + "<span class=\"summary\">Team Meeting</span>\n<span class=\"location\">Room &lt;1&gt;</span>\n</a>\n"
            + "<div class=\"tags\">a b </div>\n</div>\n", out);
   }

   @Test
   void hcardMarksUpTheContact() {
      String out = run("given-name=Ann\nfamily-name=Lee\nemail=a@b.c\nstreet-address=1 Main\nlocality=Town\nregion=ST\npostal-code=123\n"
            + "street-address=2 Side\ntel=555\nskype=ann", "hcard");
      assertTrue(out.startsWith("<div class=\"vcard\" id=\"hcard-Ann-Lee\">\n<span class=\"fn n\">\n<span class=\"given-name\">Ann</span>\n"), out);
      assertTrue(out.contains("<a class=\"email\" href=\"mailto:a@b.c\">a@b.c</a>\n"), out);
      assertTrue(out.contains("<div class=\"locality\">Town</div>, <div class=\"region\">ST</div> <div class=\"postal-code\">123</div>\n"), out);
      // The number of split pieces minus one counts the matches, and limit -1 keeps a trailing
      // empty piece so a match at the very end still counts; two street-address values give two
      // adr blocks.
      assertEquals(2, out.split("class=\"adr\"", -1).length - 1);
      assertTrue(out.contains("<div class=\"tel\">555</div>\n<a class=\"url\" href=\"skype:ann?call\">Skype</a>\n</div>\n"), out);
      // With a url, the name becomes a link carrying the url and the fn n classes.
      assertTrue(run("given-name=Ann\nurl=http://x/a", "hcard").contains("<a class=\"url fn n\" href=\"http://x/a\">\n"));
      // A javascript: url is not linked, so the name stays in a plain span.
      assertTrue(run("given-name=Ann\nurl=javascript:void(0)", "hcard").contains("<span class=\"fn n\">\n"));
   }

   @Test
   void yuisplitbuttonListsTheOptions() {
      // "sb" is the id parameter, prefixed to "splitbutton" in both the id and the name; the
      // ampersand in B&C must come out escaped.
      String out = run("text=A\nvalue=a\ntext=B&C\nvalue=b", "yuisplitbutton", "sb");
      assertTrue(out.contains("<input type='submit' id='sbsplitbutton' name='sbsplitbutton' value='--Select--'>"), out);
      assertTrue(out.contains("<option value=\"a\">A</option>\r\n<option value=\"b\">B&amp;C</option>\r\n"), out);
      assertEquals("YuiSplitButton Formatter requires an id parameter.", error("text=A", "yuisplitbutton").getMessage());
      // A fourth argument marks the option with that value as selected.
      assertTrue(run("text=A\nvalue=a\ntext=B\nvalue=b", "yuisplitbutton", "sb", "b").contains("<option value=\"a\">A</option>\r\n<option value=\"b\" selected>B</option>"));
   }

   @Test
   void attrcountFiltersByPrefixAndNamespace() {
      assertEquals("2", run(NS, "attrcount", "f:*"));
      // "@uri" selects names whose prefix is bound to that URI, so an unbound URI counts 0.
      assertEquals("2", run(NS, "attrcount", "@http://ns/f"));
      assertEquals("0", run(NS, "attrcount", "@http://other"));
   }

   @Test
   void getnamespaceListsEachPrefixedAttribute() {
      // g has no namespace binding, so its URI is reported as undefined.
      assertEquals("<table class=\"tostringTable\"><tr><td>f</td><td>http://ns/f</td></tr><tr><td>g</td><td>undefined</td></tr></table>",
            run("xmlns:f=http://ns/f\nf:a=1\ng:b=2\nc=3", "getnamespace"));
   }

   @Test
   void chartAxesAreNumberedInOrder() {
      // Axes are numbered in order of appearance (left y 0, right 1, top 2) and chxl lists each
      // axis's labels under its number; horizontal gives bhs, and scalemin with scalemax gives
      // chds.
      assertEquals(CHART + "bhs&chd=t:1&chxt=y,r,t&chxl=0:|lo|1:|r1|r2|2:|top&chs=220x100&chds=0,10",
            run("x=1\ntype=horizontal\nlabelyleft=lo\nlabelyright=r1\nlabelyright=r2\nlabelxtop=top\nscalemin=0\nscalemax=10", "itembarchart"));
      // With scalemin but no scalemax no chds appears; type 2d gives p instead of the default p3.
      assertEquals(CHART + "p&chd=t:1&chxt=t&chxl=0:|top&chs=220x100",
            run("x=1\ntype=2d\nlabelxtop=top\nscalemin=0", "itempiechart"));
   }

   @Test
   void chartsRequireTheirValues() {
      assertEquals("NoXValues", error("y=1", "itemlinechart").getCode());
      assertEquals("NoYValues", error("x=1", "itemscatterchart").getCode());
      assertEquals("Please provide at least one y parameter.", error("x=1", "itemscatterchart").getMessage());
      // With no colors the data is encoded as "_".
      assertEquals(CHART + "t&chtm=usa&chs=440x220&chd=s:_", run("bgcolor=", "itemmapchart"));
      // Eleven colors encode as 0 to 9 and then 9 again, so positions past nine are capped at 9.
      assertTrue(run("color=A\n".repeat(11), "itemmapchart").endsWith("&chd=s:01234567899"));
   }

   @Test
   void itemselectChecksEachSelectedValue() {
      // "multiple" gives checkboxes where "single" gave radios; in "a,,c" the empty entry matches
      // nothing, so only a and c are checked.
      assertEquals("<input type='checkbox' name='s' value=\"a\" checked> A<br><input type='checkbox' name='s' value=\"b\" > B<br>"
            + "<input type='checkbox' name='s' value=\"c\" checked> C<br>",
            run("text=A\nvalue=a\ntext=B\nvalue=b\ntext=C\nvalue=c", "itemselect", "s", "multiple", "a,,c"));
      assertEquals("ItemSelect Formatter requires at least one text attribute and at least one value attribute.", error("text=A", "itemselect", "s").getMessage());
      assertEquals("ItemSelect Formatter requires an id parameter.", error("text=A\nvalue=a", "itemselect").getMessage());
   }

   @Test
   void showattrsAsText() {
      // Names come out sorted; a value of a multi-valued attribute is followed by a comma, a
      // single value is not.
      assertEquals("\na = 1,3,\nb = 2", run("b=2\na=1\na=3", "showattrs", "text"));
   }

   @Test
   void tojsonlistEscapesAndSelects() {
      // Quote, backslash, slash and the five control characters are each escaped.
      assertEquals("a\\\"b\\\\c\\/d\\n\\r\\t\\b\\f", tojsonlist.JSONEscape("a\"b\\c/d\n\r\t\b\f"));
      // The parameter splits on runs of whitespace and sets the output order; the missing
      // attribute "none" gives an empty string.
      assertEquals("[\"2\",\"1\",\"\"]", run("b=2\na=1", "tojsonlist", "b  a none"));
   }

   @Test
   void toxmlPairsNamesWithValuesOrLiterals() {
      // When the second parameter names no attribute it is used as a literal value, and attributes
      // outside the pair, such as z, still become elements.
      assertEquals("<Item><key1>fixed</key1><z>9</z></Item>", run("k=key1\nz=9", "toxml", "k", "fixed"));
      assertEquals("<Item><el>1</el><el>2</el></Item>", run("v=1\nv=2", "toxml", "el", "v"));
      // Spaces become underscores and a name starting with a digit gains a leading underscore.
      assertEquals("<Item><_1_bad_name>x</_1_bad_name></Item>", run("k=1 bad name\nv=x", "toxml", "k", "v"));
      // With one name and two values the counts differ, so there is no pairing and both attributes
      // are written under their own names.
      assertEquals("<Item><k>a</k><v>1</v><v>2</v></Item>", run("k=a\nv=1\nv=2", "toxml", "k", "v"));
   }
}
