/*
 * Checks the date formatters through the Host helpers. Inputs without a zone are read and written
 * in local time, so the expected text holds in any zone, while zoned inputs are checked through
 * `toutc`. The tests cover a table of formatter rows, `todate` output specifiers, detected and
 * patterned input forms, `dateadd` and `datediff` intervals, and date comparison. They also cover
 * current-time formatters compared against the clock with a small margin, file times on a
 * temporary file, and the date-picker and iCal output.
 */
package belvomex.formatters;

import static belvomex.Host.error;
import static belvomex.Host.row;
import static belvomex.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Inputs without a zone are local times and are written back in local time, so any zone passes. */
class DateFormattersTest {
   private static final String DATE = "2024-03-05T14:07:09";
   private static final String FILE_TIME = "133541212290000000"; // 2024-03-05T14:07:09Z


   /**
    * Examples: `toutc` turns 14:07+02:00 into 12:07. `weekday` gives 1 for Tuesday. `dayofyear` is
    * 31+29+5 = 65 in leap 2024. `dateadd` with empty interval and amount moves one minute.
    * `datediff` gives 36 hours from midnight 03-04 to noon 03-05. `compare` gives -1 when the
    * attribute is later.
    */
   static Stream<Arguments> jobs() {
      return Stream.of(
         row("todate", DATE, "03/05/24", "MM/dd/yy"),
         row("toutc", DATE + "+02:00", "2024-03-05T12:07:09", "s"),
         row("year", DATE, "2024"),
         row("month", DATE, "3"),
         row("day", DATE, "5"),
         row("dayofweek", DATE, "Tuesday"),
         row("weekday", DATE, "1"),
         row("dayofyear", DATE, "65"),
         row("dateadd", DATE, "2024-03-05T14:08:09", "", "", "s"),
         row("datediff", "2024-03-05T12:00:00", "36", "Hour", "2024-03-04T00:00:00"),
         row("compare", "2024-03-05", "-1", "2024-03-04"),
         row("tofiletime", DATE + "Z", FILE_TIME),
         row("fromfiletime", FILE_TIME, "Tue, 05 Mar 2024 14:07:09 GMT", "r"),
         row("isleap", "2024", "true"),
         row("tomonth", "3", "March"));
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("jobs")
   void formats(String name, String input, String expected, String[] params) {
      // Unlike the attribute tests, the value is passed without a trailing newline.
      assertEquals(expected, run(input, name, params));
   }

   @Test
   void currentTimeJobs() {
      // The hour prefix is taken now and five seconds later, so the check still passes if an hour
      // boundary falls during the call.
      String before = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH", Locale.US).format(LocalDateTime.now());
      String after = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH", Locale.US).format(LocalDateTime.now().plusSeconds(5));
      String now = run("x", "now", "s");
      assertTrue(now.startsWith(before) || now.startsWith(after), now);
      String utc = run("x", "utcnow", "yyyy-MM-ddTHH");
      ZonedDateTime u = ZonedDateTime.now(ZoneId.of("UTC"));
      assertTrue(utc.equals(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH").format(u)) || utc.equals(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH").format(u.minusSeconds(5))), utc);
      // The expected file time adds the well-known millisecond offset from 1601 to 1970, then
      // scales by 10000 into 100-nanosecond ticks.
      long fileNow = (System.currentTimeMillis() + 11644473600000L) * 10000L;
      // 50,000,000 ticks allow a five-second difference.
      assertTrue(Math.abs(Long.parseLong(run("x", "filetimenow")) - fileNow) < 50_000_000L);
   }

   @Test
   void fileTimesOfAFile(@TempDir Path dir) throws Exception {
      Path file = Files.writeString(dir.resolve("f.txt"), "x");
      // The modified time is set to DATE in the system zone, so `getfilemtime` should print DATE
      // back.
      file.toFile().setLastModified(LocalDateTime.parse(DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
      assertEquals(DATE, run(file.toString(), "getfilemtime"));
      // The creation time cannot be set here, so the expected value is read from the file's
      // attributes.
      Instant created = Files.readAttributes(file, BasicFileAttributes.class).creationTime().toInstant();
      assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(created.atZone(ZoneId.systemDefault())), run(file.toString(), "getfilectime"));
   }

   @Test
   void fileTimeRoundTrip() {
      // DATE goes to a file time and back with "s", which must give the same local time.
      assertEquals(DATE, run(run(DATE, "tofiletime"), "fromfiletime", "s"));
   }

   @Test
   void yuidatepickerWritesTheStartDate() {
      // Parameters are id, title and start date; the start date appears as MM/dd/yyyy.
      String out = run("x", "yuidatepicker", "dp", "When", "2024-03-05");
      assertTrue(out.contains("value='03/05/2024'") && out.contains("var dpState = 'set';"), out);
      assertEquals("YuiDatePicker date parameter is incorrect soon", error("x", "yuidatepicker", "dp", "", "soon").getMessage());
   }

   @Test
   void icalWritesAnEventForEachDatedItem() {
      // Blank lines separate blocks, and the first block names the calendar. The "undated" item
      // has no pubDate, so only two events are expected.
      String feed = "rss:title=Cal\nrss:description=Events\n\n"
            + "rss:title=Meet, greet\nrss:pubDate=" + DATE + "\nrss:guid=g1\n"
            + "rss:description=" + "word ".repeat(30) + "\n\nrss:title=undated\n\nrss:title=all day\nrss:pubDate=2024-03-06\n";
      String out = run(feed, "ical");
      assertTrue(out.startsWith("BEGIN:VCALENDAR\r\n") && out.endsWith("END:VEVENT\r\nEND:VCALENDAR\r\n"), out);
      assertTrue(out.contains("X-WR-CALNAME:Cal\r\n") && out.contains("UID:g1\r\n") && out.contains("SUMMARY:Meet\\, greet\r\n"), out);
      // A timed item gets an end one hour after its start.
      assertTrue(out.contains("DTSTART;VALUE=DATE-TIME:20240305T140709\r\nDTEND;VALUE=DATE-TIME:20240305T150709\r\n"), out);
      // A date-only pubDate is written with VALUE=DATE.
      assertTrue(out.contains("DTSTART;VALUE=DATE:20240306\r\nDTSTAMP:"), out);
      assertTrue(out.matches("(?s).*DTSTAMP:\\d{8}T\\d{6}\r\n.*CREATED:\\d{8}T\\d{6}\r\n.*LAST-MODIFIED:\\d{8}T\\d{6}\r\n.*"), out);
      assertEquals(2, out.split("BEGIN:VEVENT", -1).length - 1);
      // The 150-character description forces folding. Each line may be at most 75 characters, or
      // 76 for a continuation line that begins with a space.
      assertTrue(out.contains("\r\n "), "the description is folded");
      for (String line : out.split("\r\n"))
         assertTrue(line.length() <= (line.startsWith(" ") ? 76 : 75), line);
   }

   /**
    * A single blank specifier writes the same text as "G". In the custom patterns, "hh" is the
    * 12-hour clock, "tt" is AM/PM and "fff" is milliseconds.
    */
   static Stream<Arguments> specifiers() {
      return Stream.of(
         Arguments.of("d", "3/5/2024"),
         Arguments.of("D", "Tuesday, March 5, 2024"),
         Arguments.of("f", "Tuesday, March 5, 2024 2:07 PM"),
         Arguments.of("F", "Tuesday, March 5, 2024 2:07:09 PM"),
         Arguments.of("g", "3/5/2024 2:07 PM"),
         Arguments.of("G", "3/5/2024 2:07:09 PM"),
         Arguments.of(" ", "3/5/2024 2:07:09 PM"),
         Arguments.of("s", DATE),
         Arguments.of("t", "2:07 PM"),
         Arguments.of("T", "2:07:09 PM"),
         Arguments.of("yyyyMMddThhmmss", "20240305T020709"),
         Arguments.of("dddd ddd MMMM MMM yy H:m:s.fff tt", "Tuesday Tue March Mar 24 14:7:9.000 PM"));
   }

   @ParameterizedTest(name = "[{0}]")
   @MethodSource("specifiers")
   void specifierWritesTheDate(String spec, String expected) {
      assertEquals(expected, run(DATE, "todate", spec));
   }

   @Test
   void rfc1123AndFileTimeAreAbsolute() {
      // "R" shifts 16:07:09+02:00 to 14:07:09 GMT.
      assertEquals("Tue, 05 Mar 2024 14:07:09 GMT", run("2024-03-05T16:07:09+02:00", "todate", "R"));
      assertEquals(FILE_TIME, run("Tue, 05 Mar 2024 14:07:09 GMT", "todate", "file"));
   }

   static Stream<Arguments> inputForms() {
      return Stream.of(
         Arguments.of("2024-03-05", "2024-03-05T00:00:00"),
         Arguments.of("2024-03-05 14:07", "2024-03-05T14:07:00"),
         Arguments.of("2024-03-05T14:07:09.250Z", DATE),
         Arguments.of("Tue, 5 Mar 2024 16:07:09 +0200", DATE),
         Arguments.of("3/5/2024", "2024-03-05T00:00:00"),
         Arguments.of("3/5/2024 2:07:09 PM", DATE),
         Arguments.of(FILE_TIME, DATE));
   }

   /** Zoned input is shown in UTC by toutc, so the expectation holds in any zone. */
   @ParameterizedTest(name = "{0}")
   @MethodSource("inputForms")
   void inputFormIsDetected(String input, String expected) {
      // Inputs ending in Z, ending in a ±hhmm offset or made only of digits go through `toutc`, so
      // they are checked in UTC; the rest go through local `todate`.
      String name = input.matches(".*(Z|[+-]\\d{4}|^\\d+)$") ? "toutc" : "todate";
      assertEquals(expected, run(input, name, "s"));
   }

   @Test
   void inputFormatsAreReadAsPatterns() {
      // The fourth parameter is the input pattern and uses the same tokens as output, such as
      // "tt".
      assertEquals(DATE, run("05.03.2024 02:07:09 PM", "todate", "s", "dd.MM.yyyy hh:mm:ss tt"));
      assertEquals("2024-03-05T00:00:00", run("March 5, 24", "todate", "s", "MMMM d, yy"));
      // A one-letter input pattern such as "d" is read as the short-date specifier.
      assertEquals("2024-03-05T00:00:00", run("3/5/2024", "todate", "s", "d"));
      assertEquals(DATE, run(FILE_TIME, "toutc", "s", "file"));
      // Text that does not fit the given pattern is a parse error, even if it is a valid date in
      // another form.
      assertEquals("Unable to parse the date [2024-03-05].", error("2024-03-05", "todate", "s", "dd.MM.yyyy").getMessage());
   }

   @Test
   void textThatIsNoDateIsAnError() {
      assertEquals("Unable to parse the date [soon].", error("soon", "todate").getMessage());
      assertEquals("todate", error("soon", "todate").getCode());
      // Month 31 makes the text unparseable for `year` as well.
      assertEquals("Unable to parse the date [31/31/2024].", error("31/31/2024", "year").getMessage());
   }

   @Test
   void dateaddMovesByEachInterval() {
      assertEquals("2025-03-05T14:07:09", run(DATE, "dateadd", "year", "1", "s"));
      // Adding one month to January 31 stops at February 29 in leap 2024.
      assertEquals("2024-02-29T10:00:00", run("2024-01-31T10:00:00", "dateadd", "Month", "1", "s"));
      assertEquals("2024-03-04T14:07:09", run(DATE, "dateadd", "Day", "-1", "s"));
      // Interval names are matched regardless of case.
      assertEquals("2024-03-05T16:07:09", run(DATE, "dateadd", "HOUR", "2", "s"));
      assertEquals("2024-03-05T14:07:39", run(DATE, "dateadd", "second", "30", "s"));
      // 1500 milliseconds add 1.5 seconds: 14:07:09 becomes 14:07:10.500.
      assertEquals("14:07:10.500", run(DATE, "dateadd", "millisecond", "1500", "HH:mm:ss.fff"));
      // With no output format, the result uses the same form as "G".
      assertEquals("3/5/2024 2:17:09 PM", run(DATE, "dateadd", "minute", "10"));
      assertEquals("Wrong interval specified.", error(DATE, "dateadd", "Week").getMessage());
   }

   @Test
   void datediffCountsInEachUnit() {
      // 36 hours are 1.5 days, so the result can be fractional.
      assertEquals("1.5", run("2024-03-05T12:00:00", "datediff", "Day", "2024-03-04T00:00:00"));
      // The result is negative when the attribute is earlier than the parameter.
      assertEquals("-90", run("2024-03-05T12:00:00", "datediff", "minute", "2024-03-05T13:30:00"));
      assertEquals("5", run("2024-03-05T12:00:05", "datediff", "Second", "2024-03-05T12:00:00"));
      assertEquals("250", run("2024-03-05T12:00:00.250", "datediff", "millisecond", "2024-03-05T12:00:00"));
      assertEquals("Wrong interval specified.", error(DATE, "datediff", "Week", DATE).getMessage());
   }

   @Test
   void compareIsNegativeWhenTheAttributeIsLater() {
      // An earlier attribute gives 1, and the same day written in two forms gives 0.
      assertEquals("1", run("2024-03-04", "compare", "2024-03-05"));
      assertEquals("0", run("3/5/2024", "compare", "2024-03-05"));
      assertEquals("1", run("2024-03-04", "compare"));
   }

   @Test
   void sundayEndsTheWeek() {
      // 2024-03-10 is a Sunday, so `weekday` gives 6, and Monday 03-11 gives 0.
      assertEquals("Sunday", run("2024-03-10", "dayofweek"));
      assertEquals("6", run("2024-03-10", "weekday"));
      assertEquals("0", run("2024-03-11", "weekday"));
   }

   @Test
   void leapYearsFollowTheGregorianRule() {
      // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
      // 400, so it is.
      assertEquals("false", run("1900", "isleap"));
      assertEquals("true", run("2000", "isleap"));
      assertEquals("no", run("2023", "isleap", "yes", "no"));
   }
}
