package belvomex.feedformatters;

import static belvomex.Host.error;
import static belvomex.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import belvomex.RSBItem;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class FeedFormattersTest {
   private static final String IMG = "<img src='http://chart.apis.google.com/chart?cht=";
   private static final String PEOPLE = "\nname=Ann\nage=31\n\nname=Bob\nage=42\n";
   private static final String BARS = "dataattr=v\nlabelattr=n\ntitle=Sales\nwidth=300\nheight=200\n\nn=A\nv=3\n\nn=B\nv=187\n";
   private static final String LINES = "xattr=x\nyattr=y\nyattr=z\n\nx=1\ny=10\nz=5\n\nx=2\ny=30\nz=7\n";
   private static final String PIE = "dataattr=v\nlabelattr=n\n\nn=A\nv=3\n\nn=B\nv=7\n";
   private static final String SCATTER = "xattr=x\nyattr=y\nmarkershape=diamond\nmarkersize=5\n\nx=1\ny=10\n\nx=2\ny=30\n";
   private static final String MAP = "rss:title=My <Map>\nrss:description=Places\n\nrss:title=Home\ngeo:lat=40.1\ngeo:long=-75.2\n\nrss:title=Nowhere\n";

   static Stream<Arguments> charts() {
      String bar = IMG + "bvg&amp;chd=t:3,187&amp;chbh=a&amp;chl=A|B&amp;chs=300x200&amp;chtt=Sales&amp;chds=0,200&amp;chxr=0,0,200,20&amp;chxt=y' alt='' />";
      String line = IMG + "lxy&amp;chd=t:1,2|10,30|1,2|5,7&amp;chbh=a&amp;chl=1|2&amp;chs=412x296&amp;chds=1,2,0,40,1,2,0,40&amp;chxr=0,0,40,10&amp;chxt=y' alt='' />";
      String pie = IMG + "p&amp;chd=t:3,7&amp;chbh=a&amp;chl=A|B&amp;chs=412x296' alt='' />";
      String scatter = IMG + "s&amp;chd=t:1,2|10,30&amp;chbh=a&amp;chl=|&amp;chs=412x296&amp;chm=d,66CCCC,1,1.0,5&amp;chds=1,2,0,40&amp;chxr=0,0,40,10&amp;chxt=y' alt='' />";
      return Stream.of(
         Arguments.of("googlebarchart", BARS, bar), Arguments.of("gbarchart", BARS, bar),
         Arguments.of("googlelinechart", LINES, line), Arguments.of("glinechart", LINES, line),
         Arguments.of("googlepiechart", PIE, pie), Arguments.of("gpiechart", PIE, pie),
         Arguments.of("googlescatterchart", SCATTER, scatter), Arguments.of("gscatterchart", SCATTER, scatter));
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("charts")
   void chartJobs(String name, String feed, String expected) {
      assertEquals(expected, run(feed, name));
   }

   @Test
   void csv() {
      assertEquals("\"name\",\"age\"\r\n\"Ann\",\"31\"\r\n\"Bob\",\"42\"\r\n", run(PEOPLE, "csv"));
   }

   @Test
   void csvTakesItsColumnsFromTheFirstItem() {
      assertEquals("\"a\",\"b\"\r\n\"1\",\"x|\"\r\n\"\",\"2\"\r\n", run("\na=1\nb=x|\nA=3\n\nb=2\nc=9\n", "csv"));
      assertEquals("\"a\"\r\n\"say \"\"hi\"\"\"\r\n", run("\na=say \"hi\"\n", "csv"));
   }

   @Test
   void extjson() {
      assertEquals("['Ann','31'],['Bob','42']", run(PEOPLE, "extjson"));
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("jsonNames")
   void tojsonitemlist(String name) {
      assertEquals("\n[\n\t{\"name\":\"Ann\",\"age\":\"31\"},\n\t{\"name\":\"Bob\",\"age\":\"42\"}\n]", run(PEOPLE, name));
      assertEquals("\n[\n\t{\"age\":31,\"none\":\"\"}\n]", run("attrs=age none\nnumeric=age\n\nname=Ann\nage=31\n", name));
      assertEquals("\n[\n\t{\"ag\":\"x\",\"age\":31}\n]", run("numeric=age\n\nag=x\nage=31\n", name));
   }

   static Stream<String> jsonNames() {
      return Stream.of("tojsonitemlist", "jsonitemlist");
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("kmlNames")
   void googleearthkml(String name) {
      String out = run(MAP, name);
      assertTrue(out.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<kml xmlns=\"http://earth.google.com/kml/2.1\">\r\n<Document>\r\n"
            + "<name>My &lt;Map&gt;</name>\r\n<description><![CDATA[Places]]></description>\r\n"), out);
      assertTrue(out.endsWith("<Placemark>\r\n<LookAt><longitude>-75.2</longitude><latitude>40.1</latitude></LookAt>\r\n<name>Home</name>\r\n"
            + "<description><![CDATA[]]></description>\r\n<styleUrl>#defaultStyle</styleUrl>\r\n<Point><coordinates>-75.2,40.1</coordinates></Point>\r\n"
            + "</Placemark>\r\n</Document></kml>"), out);
      assertEquals(1, out.split("<Placemark>", -1).length - 1);
   }

   static Stream<String> kmlNames() {
      return Stream.of("googleearthkml", "kml");
   }

   @Test
   void googlegadget() {
      String out = run("gwg:title=G & T\ngwg:autoHeight=false\ngwg:height=300\ngwg:attrs=name,age\ngwg:labels=Name Age\n" + PEOPLE, "googlegadget");
      assertTrue(out.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><Module><ModulePrefs title=\"G &amp; T\" height=\"300\" scrolling=\"true\"></ModulePrefs>"
            + "<Content type=\"html\"><![CDATA[<div style=\"width:100%; overflow:scroll;\">"), out);
      assertTrue(out.contains("<option value=\"0\">Name</option><option value=\"1\">Age</option>"), out);
      assertTrue(out.contains("<thead><tr><th axis=\"number\">name</th><th axis=\"number\">age</th></thead><tbody><tr id=\"1\"><td>Ann</td><td>31</td><tr id=\"2\"><td>Bob</td><td>42</td></tbody>"), out);
      assertTrue(out.endsWith("]]></Content></Module>") && !out.contains("adjustHeight"), out);
   }

   @Test
   void mrssMapsRssAndMediaAttributes() {
      String out = run("xmlns:dc=http://purl.org/dc/elements/1.1/\ndc:creator=me\n\nrss:title=Caf\u00e9 & \"q\"\nrss:managingeditor=ed\nrss:docs=x\n"
            + "rss:cloud@port=80\nrss:cloud@domain=d\nrss:enclosure@url=http://a\nrss:enclosure@url=http://b\nrss:enclosure@type=t\nrss:guid=g\n"
            + "rss:pubdate=Tue, 05 Mar 2024 14:07:09 GMT\nmedia:content@url=http://x/a.mp4\nmedia:content@type=video/mp4\nmedia:credit=me\nmedia:credit@role=author\n", "mrss");
      assertTrue(out.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" "), out);
      assertTrue(out.contains(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n<channel>\n<item>\n"), out);
      assertTrue(out.contains("<title>Caf&#233; &amp; &quot;q&quot;</title>\n<managingEditor>ed</managingEditor>\n<docs>http://blogs.law.harvard.edu/tech/rss</docs>\n"), out);
      assertTrue(out.contains("<cloud domain=\"d\" port=\"80\"/><enclosure type=\"t\" url=\"http://a\"/><enclosure url=\"http://b\"/><guid isPermaLink=\"false\">g</guid>\n"), out);
      assertTrue(out.contains("<pubDate>Tue, 05 Mar 2024 14:07:09 GMT</pubDate>\n<media:content url=\"http://x/a.mp4\" type=\"video/mp4\"/>"
            + "<media:credit role=\"author\">me</media:credit>\n</item>\n</channel>\n</rss>\n"), out);
      assertTrue(new mrss().info().startsWith("<rsb:info desc='Formats a feed"));
   }

   @Test
   void vemapWithCoordinatesOrAnAddress() {
      String out = run("\nrss:title=A\ngeo:lat=1\ngeo:long=2\n", "vemap");
      assertTrue(out.contains("var VE_Data =\r\n[\n\t{\"rss:title\":\"A\",\"geo:lat\":\"1\",\"geo:long\":\"2\"}]\r\n</script>"), out);
      assertTrue(out.contains("new VELatLong(lat, lon)") && out.contains("<div id='myMap'"), out);
      assertTrue(run("CreateJsonDataSet=true\n\nrss:title=A\n", "vemap").contains("var VE_Data =\r\n[\n\t{\"rss:title\":\"A\"}]"));
      out = run("AddressAttribute=addr\nCreateJsonDataSet=false\nMapDivName=m\n\naddr=Main St\n", "vemap");
      assertTrue(!out.contains("VE_Data =") && out.contains("map.Find(null, JSONVar[j][addressVar]") && out.contains("var addressVar = 'addr';"), out);
      assertTrue(out.contains("layer.AddShape(shape);\r\n            buildMapLayer(layer);"), out);
   }

   @ParameterizedTest(name = "{0}")
   @MethodSource("tableNames")
   void yuitable(String name) {
      String out = run("YUIDivName=T\n\nname=Ann\nage=31\nrss:title=x\n\nname=Bob\nage=42\n", name);
      assertTrue(out.contains("<div id='T'></div><script>"), out);
      assertTrue(out.contains("var T = {\n items:\n[\n\n\t{\"age\":\"31\",\"name\":\"Ann\"},\n\t{\"age\":\"42\",\"name\":\"Bob\"}\n]};"), out);
      assertTrue(out.contains("var TColumnDefs = [\n{key:\"age\",sortable:true},\n{key:\"name\",sortable:true}\n];"), out);
   }

   static Stream<String> tableNames() {
      return Stream.of("yuitable", "toyuitable");
   }

   @Test
   void yuitableColumnsFromAttrsDefinitionsOrOrdinals() {
      String people = "\nname=Ann\nage=31\n";
      String out = run("YUIDivName=T\nYUITableAttrs=Name\nYUITableLabels=Full name\n" + people, "yuitable");
      assertTrue(out.contains("[\n{key:\"name\", label:\"Full name\",sortable:true}\n]") && out.contains("\t{\"name\":\"Ann\"}"), out);
      out = run("YUIDivName=T\ncolumndefinitions=Name=name,Age=age\n" + people, "yuitable");
      assertTrue(out.contains("{key:\"name\", label:\"Name\",sortable:true},\n{key:\"age\", label:\"Age\",sortable:true}"), out);
      out = run("YUIDivName=T\nprov:age@ordinal=2\nprov:name@ordinal=1\n" + people, "yuitable");
      assertTrue(out.contains("[\n{key:\"name\",sortable:true},\n{key:\"age\",sortable:true}\n]"), out);
      assertEquals("To use YUITableLabels should should also specify YUITableAttrs.", error("YUITableLabels=Name\n" + people, "yuitable").getMessage());
      out = run("YUIDivName=T\nYUITableAttrs=Name\n" + people, "yuitable");
      assertTrue(out.contains("[\n{key:\"name\",sortable:true}\n]") && out.contains("\t{\"name\":\"Ann\"}"), out);
      out = run("YUIDivName=T\nprov:name@ordinal=first\n" + people, "yuitable");
      assertTrue(out.contains("[\n{key:\"age\",sortable:true},\n{key:\"name\",sortable:true}\n]") && out.contains("\t{\"age\":\"31\",\"name\":\"Ann\"}"), out);
      out = run("YUIDivName=T\n\nrss:title=x\n", "yuitable");
      assertTrue(out.contains("var TColumnDefs = [\n];") && out.contains("fields:[\n]};"), out);
   }

   @Test
   void barOrientationAndTypeChooseTheChart() {
      assertEquals(IMG + "bhs&amp;chd=t:3,187&amp;chbh=a&amp;chxl=0:|B|A&amp;chs=300x200&amp;chtt=Sales&amp;chxt=y' alt='' />",
            run("bartype=STACK\norientation=HORIZONTAL\n" + BARS, "googlebarchart"));
      assertTrue(run("orientation=HORIZONTAL\n" + BARS, "googlebarchart").contains("cht=bhg&amp;") , "grouped horizontal");
      assertEquals("Valid values for orientation are (VERTICAL,HORIZONTAL).", error("orientation=DIAGONAL\n" + BARS, "googlebarchart").getMessage());
      assertEquals("At least one value much be supplied for dataAttr#.", error("\nv=1\n", "googlebarchart").getMessage());
   }

   @Test
   void explicitScaleAndInterval() {
      assertTrue(run("scalemin=0\nscalemax=250\n" + BARS, "googlebarchart").endsWith("&amp;chds=0,250&amp;chxr=0,0,250,25&amp;chxt=y' alt='' />"));
      assertTrue(run("scalemin=0\nscalemax=250\nyinterval=50\norientation=HORIZONTAL\n" + BARS, "googlebarchart")
            .endsWith("&amp;chds=0,250&amp;chxt=x&amp;chxr=1,0,250,50&amp;chxt=y,x' alt='' />"));
      assertTrue(run("scalemin=0\nscalemax=100\n" + SCATTER, "googlescatterchart").endsWith("&amp;chds=1,2,0,100&amp;chxr=0,0,100,10&amp;chxt=y' alt='' />"));
      assertTrue(run("yinterval=5\n" + BARS, "googlebarchart").endsWith("&amp;chds=0,190&amp;chxr=0,0,190,5&amp;chxt=y' alt='' />"));
   }

   @Test
   void negativeSeriesKeepTheirMaximum() {
      assertTrue(run("xattr=x\nyattr=y\n\nx=1\ny=-10\n\nx=2\ny=-30\n", "googlelinechart").contains("&amp;chds=1,2,-40,0&amp;chxr=0,-40,0,10"));
      assertTrue(run(SCATTER.replace("=1\n", "=-1\n").replace("=2\n", "=-2\n"), "googlescatterchart").contains("&amp;chds=-2,-1,"));
   }

   @Test
   void scatterTakesTheDocumentedMarkerLetters() {
      assertTrue(run(SCATTER.replace("diamond", "d"), "googlescatterchart").contains("&amp;chm=d,66CCCC,1,1.0,5"));
   }

   @Test
   void pieIn3d() {
      assertTrue(run("3d=true\n" + PIE, "googlepiechart").startsWith(IMG + "p3&amp;chd=t:3,7&amp;"));
   }

   @Test
   void legendPlacement() {
      assertTrue(run("legend=S\nlegendorient=horizontal\nlegendpos=bottom\n" + BARS, "googlebarchart").contains("&amp;chdl=S&amp;chdlp=b&amp;"));
      assertTrue(run("legend=S\nlegend=T\nlegendpos=left\n" + PIE, "googlepiechart").contains("&amp;chdl=S|T&amp;chdlp=l"));
      assertEquals("Horizontal legends can only be placed at the top or bottom.", error("legend=S\nlegendorient=horizontal\n" + BARS, "googlebarchart").getMessage());
      assertEquals("googlelinechart formatter", error("legendpos=middle\n" + LINES, "googlelinechart").getCode());
   }

   @Test
   void chartStylesAndRequiredAttributes() {
      String out = run("titlesize=14\ndatacolor=FF0000\ndatacolor=00FF00\nfill=bg,s,EEEEEE\nlabelyright=r\nlabelxtop=t\n" + BARS, "googlebarchart");
      assertTrue(out.contains("&amp;chco=FF0000,00FF00&amp;chxl=0:|r|1:|t&amp;chl=A|B&amp;chs=300x200&amp;chtt=Sales&amp;chts=,14&amp;chf=bg,s,EEEEEE"), out);
      assertTrue(run("markercolor=123456\n" + SCATTER.replace("markershape=diamond\nmarkersize=5\n", ""), "googlescatterchart").contains("&amp;chm=,123456,1,1.0,8"));
      assertEquals("yattr is required.", error("xattr=x\n\nx=1\n", "googlescatterchart").getMessage());
      assertEquals("xattr is required.", error("yattr=y\n\ny=1\n", "googlelinechart").getMessage());
      assertEquals("labelAttr is required.", error("dataattr=v\n\nv=1\n", "googlepiechart").getMessage());
   }

   @Test
   void icalEscapesLineBreaksInValues() {
      RSBItem item = new RSBItem();
      item.addAttr("rss:pubDate", "2024-03-05T14:07:09");
      item.addAttr("rss:description", "one\r\ntwo\\three");
      assertTrue(new ical().formatItem(item).contains("\r\nDESCRIPTION:one\\ntwo\\\\three\r\n"));
   }

   @Test
   void rssEscaping() {
      assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;&#233;\t", RssWriter.escapeString("<a href=\"x\">&'\u00e9\t"));
      assertEquals("&#128512;", RssWriter.escapeString("\ud83d\ude00"));
   }
}
