/*
 * Turns a feed into an HTML fragment that shows the items as pins on a Virtual Earth map.
 * feedStart loads the map control script and copies settings from the feed item into fields.
 * Unless the data set comes from elsewhere, it also opens a JavaScript array variable. formatItem
 * appends each item to that array as a JSON object. feedEnd closes the array, writes the script
 * that reads it, and then the map div. The fields set in feedStart shape both the item output and
 * the generated script, so feedStart must be called before the other two.
 */
package belvomex.feedformatters;

import belvomex.RSBFeedFormatter;
import belvomex.formatters.Formatters.FormatterUtils;
import belvomex.RSBItem;

public class vemap implements RSBFeedFormatter
{
	/**
	 * Holds the negation of the CreateJsonDataSet input; left at its default of false, this
	 * formatter writes the array itself.
	 */
	private boolean   createJsonDataSet = false;   //When set (CreateJsonDataSet false), no JSON array is written and an existing one is expected
		
	/**
	 * 'not_specified' acts as a marker: feedEnd compares against it to choose latitude/longitude
	 * placement over geocoding.
	 */
	private String    addressAttribute = "not_specified";   //If this value is set, attempt to create a Shape using this address
	private String    jsonDataSetName = "VE_Data";                    //Default name of the json data set Virtual Earth will look for to create Shapes
	private String    mapDivName = "myMap";                           //Default name of the div to load the map onto
	private String    longitudeAttribute = "geo:long";                //Default name of the longitude attribute
	private String    latitudeAttribute = "geo:lat";                  //Default name of the latitude attribute
	private String    titleAttribute = "rss:title";                   //Default name of the title attribute
	private String    descriptionAttribute = "rss:description";       //Default name of the description attribute
	private boolean   firstItem = true;                                  //Used to separate the JSON items with commas
	
	
    public String info()
    {
        return "<rsb:info title='[VEMap()]' desc='Converts an rsb feed into a VirtualEarth Interactive Map'>" +
               "<ns prefix='Chart'          name='http://www.feedhub.example/ns?GChartFormatter/v1'/>" +                        
			   "<input title='CreateJsonDataSet' description='Specifies if FeedHub should create the dataset' default='true'/>" +
			   "<input title='JsonDataSetName' description='Specifies the name of the dataset Virtual Earth will use to create shapes.' default='VE_Data' />" +
			   "<input title='MapDivName' description='Specifies the name of the div which will contain the map' default='myMap'/>" +
			   "<input title='LongitudeAttribute' description='Specifies the item name of your Longitude value' default='geo:long'/>" +
			   "<input title='LatitudeAttribute' description='Specifies the item name of your Latitude value' default='geo:lat'/>" +
               "<input title='AddressAttribute' description='Address to be geocoded and placed on the map, if unspecified LongitudeAttribute and LatitudeAttribute must be set' />" +
			   "<input title='TitleAttribute' description='Specifies the item name of your Title value' default='rss:title'/>" +
               "<input title='DescriptionAttribute' description='Specifies the item name of your Description value' default='rss:description'/>" +               
               "<output desc='Attributes of an item formatted as a VirtualEarth Map.'/>" +
               "</rsb:info>";
    }

    /**
     * Each setting is replaced only when the feed item carries it; otherwise the field keeps its
     * default.
     */
    public String feedStart(RSBItem item, String [] containers)
    {
      
            
		String retVal = "<script type='text/javascript' src='http://dev.virtualearth.net/mapcontrol/mapcontrol.ashx?v=6'></script>";
													 			
		// The input is negated, so a CreateJsonDataSet that reads as true leaves the field false
		// and the array is written here; one that reads as false sets it true and no array is
		// written.
		if (item.getAttr("CreateJsonDataSet") != null)
			createJsonDataSet = !FormatterUtils.toBoolean(item.getAttr("CreateJsonDataSet"), true);
		
		if (item.getAttr("JsonDataSetName") != null)
			jsonDataSetName = item.getAttr("JsonDataSetName");

		if (item.getAttr("MapDivName") != null)
			mapDivName = item.getAttr("MapDivName");
		
		if (item.getAttr("LongitudeAttribute") != null)
			longitudeAttribute = item.getAttr("LongitudeAttribute");
		
		if (item.getAttr("LatitudeAttribute") != null)
			latitudeAttribute = item.getAttr("LatitudeAttribute");
		
		if (item.getAttr("TitleAttribute") != null)
			titleAttribute = item.getAttr("TitleAttribute");
		
		if (item.getAttr("DescriptionAttribute") != null)
			descriptionAttribute = item.getAttr("DescriptionAttribute");
		
		if (item.getAttr("AddressAttribute") != null)
			addressAttribute = item.getAttr("AddressAttribute");
					
		
		// With the default name this opens "var VE_Data =" followed by "[", which formatItem fills
		// and feedEnd closes.
		if (createJsonDataSet == false)
		{
			retVal += "<script type='text/javascript'>\r\n";
			retVal += "var ";
			retVal += jsonDataSetName;
			retVal += " =\r\n";
			retVal += "[";			
		}
			
        return retVal;
            
    }

	 public String formatItem(RSBItem item) 
	 {

	       // When the data set is expected to exist already, items add nothing; the page must then
	       // define a variable named jsonDataSetName.
	       if (createJsonDataSet == true)
	           return "";
	       
	       String retVal = "";
	       
	       if (firstItem)
	           firstItem = false;
	       else   
	           retVal += ",";   	           
	       
	       // Every attribute is written, none marked numeric, so each item becomes one object
	       // keyed by attribute name.
	       retVal += tojsonitemlist.ItemToJson(item, null, null);
	       
	       return retVal;
	}

    public String feedEnd()
    {
               
		StringBuffer retVal = new StringBuffer();
				
		// Uses the same condition as feedStart, so the bracket and script tag are closed only when
		// they were opened.
		if (createJsonDataSet == false)
		{
			retVal.append("]"); //close the JSON array
			retVal.append("\r\n");
			retVal.append("</script>");
			retVal.append("\r\n");			
		}
		
		retVal.append("<script type='text/javascript'>");
		retVal.append("\r\n");
				
		retVal.append("    var map = null;");
		retVal.append("\r\n");
		
		retVal.append("    var shapes = new Array();");
		retVal.append("\r\n");
		
		retVal.append("    var position = 0;");
		retVal.append("\r\n");
		
				
		// JSONVar refers to the data set by name whether it was written above or defined
		// elsewhere; the attribute names become JavaScript string literals, so an item's latitude
		// is read as JSONVar[j]['geo:lat'] by default.
		retVal.append("    var JSONVar = " + jsonDataSetName + ";");    
		retVal.append("\r\n");
		
		
		retVal.append("    var lonVar = '" + longitudeAttribute + "';");
		retVal.append("\r\n");
		
		retVal.append("    var latVar = '" + latitudeAttribute + "';");
		retVal.append("\r\n");
		
		retVal.append("    var titleVar = '" + titleAttribute + "';");
		retVal.append("\r\n");
		
		retVal.append("    var descriptionVar = '" + descriptionAttribute + "';");
		retVal.append("\r\n");
		
		retVal.append("    var addressVar = '" + addressAttribute + "';");
		retVal.append("\r\n");
				
		retVal.append("    var shapeLayer = new VEShapeLayer();");
		retVal.append("\r\n");
		
		retVal.append("    //Main Loop");
		retVal.append("\r\n");
		// AddShapesBulk builds the map in the div named mapDivName and walks every item in the
		// data set.
		retVal.append("    function AddShapesBulk(){");
		retVal.append("\r\n");
		retVal.append("        map = new VEMap('" + mapDivName + "');");
		retVal.append("\r\n");
		retVal.append("        map.LoadMap();");    
		retVal.append("\r\n");
		
		retVal.append("        map.ShowDisambiguationDialog(true);");
		retVal.append("\r\n");
		retVal.append("        for (var j in JSONVar) {");
		retVal.append("\r\n");
		retVal.append("            try {");
		retVal.append("\r\n");

		
		// The marker value selects placement from each item's stored coordinates; any other
		// address attribute switches to geocoding.
		if(addressAttribute.equals("not_specified")){
		   
                // An item missing either coordinate gets no pin but still calls buildMapLayer and
                // advances position, so the final item is always counted.
                retVal.append("            if(JSONVar[j][lonVar] != undefined && JSONVar[j][latVar] != undefined) {" );
                retVal.append("\r\n");
	            retVal.append("                var lon = JSONVar[j][lonVar];" );    
	            retVal.append("\r\n");
		        retVal.append("                var lat = JSONVar[j][latVar];" );    
		        retVal.append("\r\n");        
		        retVal.append("                var shape = new VEShape(VEShapeType.Pushpin, new VELatLong(lat, lon));");
		        retVal.append("\r\n");
		        retVal.append("                shape.SetTitle(JSONVar[j][titleVar]);");
		        retVal.append("\r\n");
		        retVal.append("                shape.SetDescription(JSONVar[j][descriptionVar]);");
		        retVal.append("\r\n");
		        retVal.append("                shapeLayer.AddShape(shape);");
		        retVal.append("\r\n");
				retVal.append("            }");
				retVal.append("\r\n");
				retVal.append("\t\t\t\t\t  else {");
				retVal.append("\r\n");
				retVal.append("\t\t\t\t\t\t    //geo:lat and/or geo:long are undefined.");
				retVal.append("\r\n");
				retVal.append("\t\t\t\t\t  }");
				retVal.append("\r\n");     
				retVal.append("\t\t\t\t\t  buildMapLayer(shapeLayer);");
				retVal.append("\r\n");
				retVal.append("\t\t\t\t\t  position++;");
				retVal.append("\r\n");
		        
		}else{//geocode the address attribute instead of using lat/long
		// Geocoding is asynchronous: each item's address goes to map.Find with GetCoordinates as
		// callback, and position advances in that callback rather than in this loop.
		retVal.append("           map.Find(null, JSONVar[j][addressVar], null, shapeLayer, null, null, true, true, null, true, GetCoordinates);"); 
		retVal.append("\r\n");		
			}
		retVal.append("          }");
		retVal.append("\r\n"); 
		// A failing item still advances position, keeping the counter in step with the item count.
		retVal.append("          catch (e) {");
		retVal.append("\r\n");
		retVal.append("             position++;");
		retVal.append("\r\n");
		retVal.append("          }");
		retVal.append("\r\n");
		retVal.append("        }");
		retVal.append("\r\n");
		retVal.append("    }");//End AddShapesBulk
		retVal.append("\r\n");
						
		retVal.append("    //Function to build map layer and zoom"  );
		retVal.append("\r\n");
		retVal.append("    function buildMapLayer(layer){"); 
		retVal.append("\r\n");
		retVal.append("        map.ShowDisambiguationDialog(false);"); 
		retVal.append("\r\n");
		// The layer is added and the view fitted only when position reaches the last index: with
		// three items that is the call where position is 2, and earlier calls return without
		// touching the map.
		retVal.append("        if (position == JSONVar.length-1) {" ); 
		retVal.append("\r\n");
		retVal.append("            map.AddShapeLayer(layer, shapes);"); 
		retVal.append("\r\n");
		retVal.append("            layer = map.GetShapeLayerByIndex(1);"); 
		retVal.append("\r\n");
		retVal.append("            rect = layer.GetBoundingRectangle();"); 
		retVal.append("\r\n");
		retVal.append("            count = layer.GetShapeCount();"); 
		retVal.append("\r\n");
		retVal.append("            map.SetMapView(rect);"); 
		retVal.append("\r\n");
		retVal.append("        }"); 
		retVal.append("\r\n");
		retVal.append("        else {"); 
		retVal.append("\r\n");
		retVal.append("            return;"); 
		retVal.append("\r\n");
		retVal.append("        }"); 
		retVal.append("\r\n");
		retVal.append("    }"); //End buildMapLayer(layer)
		retVal.append("\r\n");
				
		retVal.append("    //Function to add events"); 
		retVal.append("\r\n");
		// Registers with addEventListener where available and falls back to attachEvent with an
		// 'on' prefix; otherwise it only shows an alert.
		retVal.append("    function addEvent(obj, evType, fn, useCapture){"    ); 
		retVal.append("\r\n");
		retVal.append("        if (obj.addEventListener) {"   ); 
		retVal.append("\r\n");
		retVal.append("            obj.addEventListener(evType, fn, useCapture);" ); 
		retVal.append("\r\n");
		retVal.append("            return true;"); 
		retVal.append("\r\n");
		retVal.append("        }"); 
		retVal.append("\r\n");
		retVal.append("        else"); 
		retVal.append("\r\n");
		retVal.append("            if (obj.attachEvent) {"); 
		retVal.append("\r\n");
		retVal.append("                var r = obj.attachEvent('on' + evType, fn);" ); 
		retVal.append("\r\n");
		retVal.append("                return r;"); 
		retVal.append("\r\n");
		retVal.append("            }"); 
		retVal.append("\r\n");
		retVal.append("            else {"); 
		retVal.append("\r\n");
		retVal.append("                alert('Your browser does not support Virtual Earth');" ); 
		retVal.append("\r\n");
		retVal.append("            }"); 
		retVal.append("\r\n");
		retVal.append("    }"); 
		retVal.append("\r\n");
		
		retVal.append("    //Geocode Callback" ); 
		retVal.append("\r\n");
		// Takes the first geocoding result's LatLong and labels the pin from JSONVar[position],
		// the item counter that each callback advances by one.
		retVal.append("    function GetCoordinates(layer, resultsArray, places, hasMore, veErrorMessage){"); 
		retVal.append("\r\n");
		retVal.append("        try {"); 
		retVal.append("\r\n");
		retVal.append("            findPlaceResults = places[0].LatLong;" ); 
		retVal.append("\r\n");
		retVal.append("            var shape = new VEShape(VEShapeType.Pushpin, findPlaceResults);"); 
		retVal.append("\r\n");
		retVal.append("            shape.SetTitle(JSONVar[position][titleVar]);");
		retVal.append("\r\n");
		retVal.append("            shape.SetDescription(JSONVar[position][descriptionVar]);");
		retVal.append("\r\n");       
		retVal.append("            layer.AddShape(shape);");
		retVal.append("\r\n");
		retVal.append("            buildMapLayer(layer);"); 
		retVal.append("\r\n");
		retVal.append("            position++;");
		retVal.append("\r\n");
		retVal.append("        }");
		retVal.append("\r\n");
		retVal.append("        catch (e) {");
		retVal.append("\r\n");
		retVal.append("            position++;");
		retVal.append("\r\n");
		retVal.append("        }"); 
		retVal.append("\r\n");
		retVal.append("    }");
		retVal.append("\r\n");
		
		retVal.append("    //Add the event");
		retVal.append("\r\n");
		// Deferred to window load so that the map div written after this script exists before
		// VEMap looks it up.
		retVal.append("    addEvent(window, 'load', AddShapesBulk, true);"); 
		retVal.append("\r\n");
		retVal.append("</script>");
		retVal.append("\r\n");
	
	// The div's id must equal the name passed to VEMap above, so both come from the same
	// mapDivName field.
	retVal.append("<div id='" + mapDivName + "' style='position:relative; width:100%; height:100%;'>");
	retVal.append("\r\n");		
	retVal.append("</div>");
	retVal.append("\r\n");
	            
    return retVal.toString();        
    }  
}
