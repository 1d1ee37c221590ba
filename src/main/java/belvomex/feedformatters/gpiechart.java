package belvomex.feedformatters;

/**
 * gpiechart FeedFormatter. Same as googlepiechart.
 */
public class gpiechart extends googlepiechart{
}
