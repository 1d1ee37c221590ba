package belvomex.feedformatters;

/**
 * gscatterchart FeedFormatter. Same as googlescatterchart.
 */
public class gscatterchart extends googlescatterchart{
}
