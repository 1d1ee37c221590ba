package belvomex.feedformatters;

/**
 * jsonitemlist FeedFormatter. (same as tojsonitemlist)
 */
public class jsonitemlist extends tojsonitemlist{
}
