package belvomex.formatters;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The utilities the formatters share: text, number, path and encoding helpers, dates, and the
 * exception expr throws.
 */
public class Formatters {

   /** Thrown by formatters for a bad input, such as an expression that does not parse. */
   public static class FormatterException extends RuntimeException {
      public FormatterException(String message) {
         super(message);
      }
   }

   public static class FormatterUtils {
      /** Written before and after the expression in expr's errors, so the caret stands below it. */
      public static final String QUOTE = "\n";

      // ------------------------------------------------------------------ text

      public static boolean isEmpty(String value) {
         return value == null || value.length() == 0;
      }

      public static boolean isNullOrEmpty(String value) {
         return isEmpty(value);
      }

      public static boolean isBlank(String value) {
         return value == null || value.trim().length() == 0;
      }

      public static String defaultIfEmpty(String value, String dflt) {
         return isEmpty(value) ? dflt : value;
      }

      public static String valueOrDefault(String value, String dflt) {
         return defaultIfEmpty(value, dflt);
      }

      public static String parseString(String value, String dflt) {
         return defaultIfEmpty(value, dflt);
      }

      public static String replaceAll(String value, String oldValue, String newValue) {
         return value.replace(oldValue, newValue);
      }

      public static String trimStart(String value) {
         int i = 0;
         while (i < value.length() && Character.isWhitespace(value.charAt(i)))
            i++;
         return value.substring(i);
      }

      public static String trimEnd(String value) {
         int i = value.length();
         while (i > 0 && Character.isWhitespace(value.charAt(i - 1)))
            i--;
         return value.substring(0, i);
      }

      /**
       * Splits on the literal delimiter. With removeEmpty, empty entries are dropped; without it
       * they are kept so that positions hold.
       */
      public static String[] split(String text, boolean removeEmpty, String delimiter) {
         List<String> parts = new ArrayList<String>();
         int from = 0;
         for (int at; !isEmpty(delimiter) && (at = text.indexOf(delimiter, from)) >= 0; from = at + delimiter.length())
            parts.add(text.substring(from, at));
         parts.add(text.substring(from));
         if (removeEmpty)
            parts.removeIf(String::isEmpty);
         return parts.toArray(new String[0]);
      }

      public static String[] splitString(String text, boolean removeEmpty, String delimiter) {
         return split(text, removeEmpty, delimiter);
      }

      public static String escapeRegex(String value) {
         return Pattern.quote(value);
      }

      // ------------------------------------------------------------------ numbers and booleans

      public static int parseInt(String value, int dflt) {
         try {
            return Integer.parseInt(value.trim());
         } catch (Exception e) {
            return dflt;
         }
      }

      public static int toInt(String value, int dflt) {
         return parseInt(value, dflt);
      }

      public static String formatInt(int value) {
         return Integer.toString(value);
      }

      public static String intToString(int value) {
         return formatInt(value);
      }

      public static String formatNumber(int value) {
         return formatInt(value);
      }

      public static double parseDouble(String value, double dflt) {
         try {
            return Double.parseDouble(value.trim());
         } catch (Exception e) {
            return dflt;
         }
      }

      public static double toDouble(String value, double dflt) {
         return parseDouble(value, dflt);
      }

      /** A whole value is written without a fraction ("270"), any other in Java's shortest form. */
      public static String formatDouble(double value) {
         if (value == Math.rint(value) && Math.abs(value) < 1e18)
            return Long.toString((long) value);
         return Double.toString(value);
      }

      public static String doubleToString(double value) {
         return formatDouble(value);
      }

      public static String formatNumber(double value) {
         return formatDouble(value);
      }

      /** true, yes and 1 are true, false, no and 0 false, ignoring case; anything else is dflt. */
      public static boolean toBoolean(String value, boolean dflt) {
         String v = value == null ? "" : value.trim().toLowerCase();
         if (v.equals("true") || v.equals("yes") || v.equals("1"))
            return true;
         if (v.equals("false") || v.equals("no") || v.equals("0"))
            return false;
         return dflt;
      }

      public static boolean parseBoolean(String value, boolean dflt) {
         return toBoolean(value, dflt);
      }

      // ------------------------------------------------------------------ names and errors

      /** A formatter's name is its simple class name. */
      public static String formatterName(Object formatter) {
         return formatter.getClass().getSimpleName();
      }

      public static String className(Object formatter) {
         return formatterName(formatter);
      }

      public static String getFormatterName(Object formatter) {
         return formatterName(formatter);
      }

      public static String getClassName(Object formatter) {
         return formatterName(formatter);
      }

      public static String getName(Object formatter) {
         return formatterName(formatter);
      }

      public static String shortName(Object formatter) {
         return formatterName(formatter);
      }

      /** The exception's message, or its class name when it has none. */
      public static String errorMessage(Exception e) {
         return isEmpty(e.getMessage()) ? e.getClass().getName() : e.getMessage();
      }

      public static String errorText(Exception e) {
         return errorMessage(e);
      }

      public static String getMessage(Exception e) {
         return errorMessage(e);
      }

      public static String getExceptionMessage(Exception e) {
         return errorMessage(e);
      }

      public static String exceptionMessage(Exception e) {
         return errorMessage(e);
      }

      // ------------------------------------------------------------------ encodings

      /** Escapes &amp; &lt; &gt; " and '; null gives "". */
      public static String htmlEncode(String value) {
         if (value == null)
            return "";
         StringBuilder sb = new StringBuilder(value.length());
         for (char c : value.toCharArray()) {
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
         }
         return sb.toString();
      }

      public static String xmlEncode(String value) {
         return htmlEncode(value);
      }

      private static final Pattern ENTITY = Pattern.compile("&(amp|lt|gt|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);");

      /** Reverses htmlEncode: the named entities above and numeric references. */
      public static String htmlDecode(String value) {
         Matcher m = ENTITY.matcher(value);
         StringBuffer sb = new StringBuffer();
         while (m.find()) {
            String e = m.group(1);
            String text;
            if (e.startsWith("#x") || e.startsWith("#X"))
               text = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            else if (e.startsWith("#"))
               text = new String(Character.toChars(Integer.parseInt(e.substring(1))));
            else
               text = e.equals("amp") ? "&" : e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("quot") ? "\"" : "'";
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
         }
         m.appendTail(sb);
         return sb.toString();
      }

      /** A valid XML element name: other characters become '_', and a name may not start with a digit, '-' or '.'. */
      public static String xmlName(String value) {
         String name = value == null ? "" : value.replaceAll("[^\\p{L}\\p{N}_.\\-]", "_");
         return name.isEmpty() || !(Character.isLetter(name.charAt(0)) || name.charAt(0) == '_') ? "_" + name : name;
      }

      public static String urlEncode(String value) {
         return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
      }

      public static String urlDecode(String value) {
         return value == null ? "" : URLDecoder.decode(value, StandardCharsets.UTF_8);
      }

      public static String base64Encode(String value) {
         return base64Encode(value.getBytes(StandardCharsets.UTF_8));
      }

      public static String base64Encode(byte[] data) {
         return Base64.getEncoder().encodeToString(data);
      }

      public static String encodeBase64(byte[] data) {
         return base64Encode(data);
      }

      public static String base64Decode(String value) {
         return new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
      }

      /**
       * Escapes an iCalendar text line: in the value after the first ':', backslash, ';' and ','
       * get a backslash and a line break becomes \n. The name and its parameters, and the folds
       * (CRLF followed by a space), are left as they are.
       */
      public static String escapeText(String line) {
         int colon = line.indexOf(':');
         StringBuilder sb = new StringBuilder(line.substring(0, colon + 1));
         for (int i = colon + 1; i < line.length(); i++) {
            char c = line.charAt(i);
            if (line.startsWith("\r\n ", i)) {
               sb.append("\r\n ");
               i += 2;
            } else if (c == '\\' || c == ';' || c == ',')
               sb.append('\\').append(c);
            else if (c == '\n')
               sb.append("\\n");
            else if (c != '\r')
               sb.append(c);
         }
         return sb.toString();
      }

      // ------------------------------------------------------------------ name lists

      public static String[] toArray(String[] names) {
         return names == null ? new String[0] : names.clone();
      }

      /** A sorted copy, ignoring case. */
      public static String[] sortNames(String[] names) {
         String[] sorted = toArray(names);
         Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
         return sorted;
      }

      public static String[] sortStrings(String[] names) {
         return sortNames(names);
      }

      /** The names without repeats (ignoring case), keeping the first spelling and the order. */
      public static String[] normalizeAttrNames(String[] names) {
         Map<String, String> unique = new LinkedHashMap<String, String>();
         for (String name : toArray(names))
            unique.putIfAbsent(name.toLowerCase(), name);
         return unique.values().toArray(new String[0]);
      }

      public static String[] normalizeNames(String[] names) {
         return normalizeAttrNames(names);
      }

      /** The names ordered by their Integer ordinals; equal ordinals keep their order. */
      public static Vector sortByOrdinals(Vector names, Vector ordinals) {
         Integer[] order = new Integer[names.size()];
         for (int i = 0; i < order.length; i++)
            order[i] = i;
         Arrays.sort(order, (a, b) -> ((Integer) ordinals.get(a)).compareTo((Integer) ordinals.get(b)));
         Vector sorted = new Vector();
         for (Integer i : order)
            sorted.add(names.get(i));
         return sorted;
      }

      /**
       * Reads column definitions written as comma-separated "label=attr" entries. An entry with no
       * '=' is both label and attribute; one with nothing after '=' has a null attribute.
       */
      public static void parseColumnDefinitions(String defs, Vector labels, Vector attrs) {
         for (String entry : split(defs, true, ",")) {
            int eq = entry.indexOf('=');
            labels.add((eq < 0 ? entry : entry.substring(0, eq)).trim());
            String attr = eq < 0 ? entry.trim() : entry.substring(eq + 1).trim();
            attrs.add(attr.isEmpty() ? null : attr);
         }
      }

      /** Whether mrss leaves out the guid it would make; nothing sets it. */
      public static boolean isGuidSuppressed() {
         return false;
      }

      // ------------------------------------------------------------------ paths

      public static boolean isDirectory(String path) {
         return new File(path).isDirectory();
      }

      public static boolean fileExists(String path) {
         return new File(path).exists();
      }

      public static String getFullPath(String path) {
         return new File(path).getAbsolutePath();
      }

      public static String getRootPath(String path) {
         return new File(path).toPath().toAbsolutePath().getRoot().toString();
      }

      /** The parent of the path; throws when it has none. */
      public static String parentPath(String path) {
         String parent = new File(path).getParent();
         if (parent == null)
            throw new IllegalArgumentException("The path " + path + " has no parent.");
         return parent;
      }

      /** The two joined by one separator; an absolute second part wins. */
      public static String combinePath(String first, String second) {
         if (isEmpty(first) || new File(second).isAbsolute())
            return second;
         if (first.endsWith("/") || first.endsWith(File.separator))
            return first + second;
         return first + File.separator + second;
      }

      // ------------------------------------------------------------------ dates

      public static Date now() {
         return new Date();
      }

      /** The date, detected as DateFormatter.parse does; throws on text that is no date. */
      public static Date parseDate(String value) {
         return Date.from(DateFormatter.read(value, null).toInstant());
      }

      public static DateFormatter parseDate(String value, DateFormatter dflt) {
         return parseDate(value, dflt, null);
      }

      /**
       * dflt when the value is empty. With no input format the form is detected: ISO 8601 with or
       * without time and zone, RFC 1123, M/d/yyyy with or without a time, or an integer file time.
       * "file" reads a file time; any other format is a pattern as in DateFormatter.format.
       */
      public static DateFormatter parseDate(String value, DateFormatter dflt, String inputFormat) {
         if (isEmpty(value))
            return dflt;
         return new DateFormatter(DateFormatter.read(value.trim(), inputFormat));
      }

      public static String formatDate(Date date, String pattern) {
         return new DateFormatter(date).format(pattern);
      }
   }

   /**
    * A date and time in this machine's time zone, formatted with the specifiers todate lists and
    * US English names.
    */
   public static class DateFormatter {
      private static final long FILE_TIME_EPOCH = 11644473600000L;
      private static final String[] TOKENS = { "yyyy", "yy", "MMMM", "MMM", "MM", "M", "dddd", "ddd", "dd", "d", "HH", "H", "hh", "h", "mm", "m", "ss", "s", "fff", "tt" };
      private static final Pattern ISO = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?", Pattern.CASE_INSENSITIVE);
      private static final Pattern US = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})(?:\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([AP]M)?)?", Pattern.CASE_INSENSITIVE);

      private ZonedDateTime value;

      public DateFormatter(Date date) {
         this(ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
      }

      private DateFormatter(ZonedDateTime value) {
         this.value = value;
      }

      public static DateFormatter now() {
         return new DateFormatter(new Date());
      }

      public static DateFormatter getInstance() {
         return now();
      }

      public static DateFormatter defaultFormatter() {
         return now();
      }

      /** As FormatterUtils.parseDate, with now as the default. */
      public static DateFormatter parse(String value, String inputFormat) {
         return FormatterUtils.parseDate(value, now(), inputFormat);
      }

      public static boolean isLeapYear(int year) {
         return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
      }

      // ------------------------------------------------------------------ parts

      public int year() {
         return value.getYear();
      }

      public int getMonth() {
         return value.getMonthValue();
      }

      public int dayOfMonth() {
         return value.getDayOfMonth();
      }

      public int dayOfYear() {
         return value.getDayOfYear();
      }

      /** 0 for Sunday through 6 for Saturday. */
      public int dayOfWeek() {
         return value.getDayOfWeek().getValue() % 7;
      }

      public void addYears(int count) {
         value = value.plusYears(count);
      }

      public void addMonths(int count) {
         value = value.plusMonths(count);
      }

      public void addDays(int count) {
         value = value.plusDays(count);
      }

      public void addHours(int count) {
         value = value.plusHours(count);
      }

      public void addMinutes(int count) {
         value = value.plusMinutes(count);
      }

      public void addSeconds(int count) {
         value = value.plusSeconds(count);
      }

      public void addMilliseconds(int count) {
         value = value.plusNanos(count * 1000000L);
      }

      /** Below 0 when this date is after the other, 0 when the same, above 0 when before. */
      public int compareTo(DateFormatter other) {
         return other.value.toInstant().compareTo(value.toInstant());
      }

      /** This date less the other, in days, hours, minutes, seconds or milliseconds (unit 0 to 4). */
      public double difference(DateFormatter other, int unit) {
         long[] units = { 86400000L, 3600000L, 60000L, 1000L, 1L };
         if (unit < 0 || unit >= units.length)
            throw new IllegalArgumentException("Wrong interval specified.");
         return (double) (value.toInstant().toEpochMilli() - other.value.toInstant().toEpochMilli()) / units[unit];
      }

      // ------------------------------------------------------------------ formatting

      public String format(String spec) {
         return format(spec, value);
      }

      /** As format, with the moment expressed in UTC when utc is true. */
      public String formatUtc(String spec, boolean utc) {
         return format(spec, utc ? value.withZoneSameInstant(ZoneOffset.UTC) : value);
      }

      private static String format(String spec, ZonedDateTime date) {
         if (spec != null && (spec.equals("r") || spec.equals("R")))
            return DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).format(date.withZoneSameInstant(ZoneOffset.UTC));
         if ("file".equalsIgnoreCase(spec))
            return Long.toString((date.toInstant().toEpochMilli() + FILE_TIME_EPOCH) * 10000L);
         StringBuilder sb = new StringBuilder();
         String pattern = pattern(spec);
         for (int i = 0; i < pattern.length();) {
            String token = token(pattern, i);
            if (token == null) {
               sb.append(pattern.charAt(i++));
               continue;
            }
            i += token.length();
            int hour12 = date.getHour() % 12 == 0 ? 12 : date.getHour() % 12;
            switch (token) {
            case "yyyy": sb.append(String.format("%04d", date.getYear())); break;
            case "yy": sb.append(String.format("%02d", date.getYear() % 100)); break;
            case "MMMM": sb.append(date.getMonth().getDisplayName(TextStyle.FULL, Locale.US)); break;
            case "MMM": sb.append(date.getMonth().getDisplayName(TextStyle.SHORT, Locale.US)); break;
            case "MM": sb.append(String.format("%02d", date.getMonthValue())); break;
            case "M": sb.append(date.getMonthValue()); break;
            case "dddd": sb.append(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US)); break;
            case "ddd": sb.append(date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US)); break;
            case "dd": sb.append(String.format("%02d", date.getDayOfMonth())); break;
            case "d": sb.append(date.getDayOfMonth()); break;
            case "HH": sb.append(String.format("%02d", date.getHour())); break;
            case "H": sb.append(date.getHour()); break;
            case "hh": sb.append(String.format("%02d", hour12)); break;
            case "h": sb.append(hour12); break;
            case "mm": sb.append(String.format("%02d", date.getMinute())); break;
            case "m": sb.append(date.getMinute()); break;
            case "ss": sb.append(String.format("%02d", date.getSecond())); break;
            case "s": sb.append(date.getSecond()); break;
            case "fff": sb.append(String.format("%03d", date.getNano() / 1000000)); break;
            default: sb.append(date.getHour() < 12 ? "AM" : "PM");
            }
         }
         return sb.toString();
      }

      /** The custom pattern of a standard specifier; G when the spec is empty; else the spec. */
      private static String pattern(String spec) {
         if (FormatterUtils.isBlank(spec))
            spec = "G";
         switch (spec) {
         case "d": return "M/d/yyyy";
         case "D": return "dddd, MMMM d, yyyy";
         case "f": return "dddd, MMMM d, yyyy h:mm tt";
         case "F": return "dddd, MMMM d, yyyy h:mm:ss tt";
         case "g": return "M/d/yyyy h:mm tt";
         case "G": return "M/d/yyyy h:mm:ss tt";
         case "s": return "yyyy-MM-ddTHH:mm:ss";
         case "t": return "h:mm tt";
         case "T": return "h:mm:ss tt";
         default: return spec;
         }
      }

      /** The longest specifier at position i of the pattern, or null for a literal character. */
      private static String token(String pattern, int i) {
         for (String token : TOKENS)
            if (pattern.startsWith(token, i))
               return token;
         return null;
      }

      // ------------------------------------------------------------------ parsing

      static ZonedDateTime read(String text, String inputFormat) {
         try {
            if ("file".equalsIgnoreCase(inputFormat) || (FormatterUtils.isEmpty(inputFormat) && text.matches("\\d+")))
               return ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(text) / 10000L - FILE_TIME_EPOCH), ZoneId.systemDefault());
            if (!FormatterUtils.isEmpty(inputFormat))
               return readPattern(text, inputFormat);
            Matcher m = ISO.matcher(text);
            if (m.matches()) {
               LocalDateTime local = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                     number(m.group(4)), number(m.group(5)), number(m.group(6)), m.group(7) == null ? 0 : Integer.parseInt((m.group(7) + "00000000").substring(0, 9)));
               ZoneId zone = m.group(8) == null ? ZoneId.systemDefault() : ZoneOffset.of(m.group(8).equalsIgnoreCase("z") ? "Z" : m.group(8));
               return local.atZone(zone).withZoneSameInstant(ZoneId.systemDefault());
            }
            m = US.matcher(text);
            if (m.matches()) {
               int hour = number(m.group(4));
               if (m.group(7) != null)
                  hour = hour % 12 + (m.group(7).equalsIgnoreCase("PM") ? 12 : 0);
               return LocalDateTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), hour, number(m.group(5)), number(m.group(6)))
                     .atZone(ZoneId.systemDefault());
            }
            return ZonedDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.US)).withZoneSameInstant(ZoneId.systemDefault());
         } catch (RuntimeException e) {
            throw new IllegalArgumentException("Unable to parse the date [" + text + "].", e);
         }
      }

      private static int number(String group) {
         return group == null ? 0 : Integer.parseInt(group);
      }

      /** Reads the text with a pattern as format writes it; missing date parts are today's. */
      private static ZonedDateTime readPattern(String text, String inputFormat) {
         if (inputFormat.equals("r") || inputFormat.equals("R"))
            return read(text, null);
         String pattern = pattern(inputFormat);
         StringBuilder regex = new StringBuilder();
         List<String> fields = new ArrayList<String>();
         for (int i = 0; i < pattern.length();) {
            String token = token(pattern, i);
            if (token == null) {
               regex.append(Pattern.quote(String.valueOf(pattern.charAt(i++))));
               continue;
            }
            i += token.length();
            fields.add(token);
            regex.append(token.equals("tt") ? "([AP]M)" : token.startsWith("MMM") || token.startsWith("ddd") ? "([A-Za-z]+)" : token.equals("yyyy") ? "(\\d{4})" : token.equals("fff") ? "(\\d{3})" : "(\\d{1,2})");
         }
         Matcher m = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
         if (!m.matches())
            throw new IllegalArgumentException("The date does not match the format " + inputFormat + ".");
         LocalDate today = LocalDate.now();
         int year = today.getYear(), month = today.getMonthValue(), day = today.getDayOfMonth(), hour = 0, minute = 0, second = 0, milli = 0;
         boolean pm = false, twelve = false;
         for (int f = 0; f < fields.size(); f++) {
            String token = fields.get(f), group = m.group(f + 1);
            if (token.equals("yyyy")) year = Integer.parseInt(group);
            else if (token.equals("yy")) year = 2000 + Integer.parseInt(group);
            else if (token.startsWith("MMM")) month = monthNumber(group);
            else if (token.startsWith("M")) month = Integer.parseInt(group);
            else if (token.equals("dd") || token.equals("d")) day = Integer.parseInt(group);
            else if (token.startsWith("H")) hour = Integer.parseInt(group);
            else if (token.startsWith("h")) { hour = Integer.parseInt(group) % 12; twelve = true; }
            else if (token.startsWith("m")) minute = Integer.parseInt(group);
            else if (token.startsWith("s")) second = Integer.parseInt(group);
            else if (token.equals("fff")) milli = Integer.parseInt(group);
            else if (token.equals("tt")) pm = group.equalsIgnoreCase("PM");
         }
         if (twelve && pm)
            hour += 12;
         return LocalDateTime.of(year, month, day, hour, minute, second, milli * 1000000).atZone(ZoneId.systemDefault());
      }

      private static int monthNumber(String name) {
         for (java.time.Month month : java.time.Month.values())
            if (month.getDisplayName(TextStyle.FULL, Locale.US).equalsIgnoreCase(name) || month.getDisplayName(TextStyle.SHORT, Locale.US).equalsIgnoreCase(name))
               return month.getValue();
         throw new IllegalArgumentException("Unknown month " + name + ".");
      }
   }
}
