package belvomex.feedformatters;

/** 
 * kml FeedFormatter. Formats Feed items to XML format for displaying a map in Google Earth.
 * @see googleearthkml
 *
 */
public class kml extends googleearthkml{
}
