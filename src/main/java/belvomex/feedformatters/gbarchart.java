package belvomex.feedformatters;

/**
 * Formats a feed as a bar chart using the Google charting API.
 */
public class gbarchart extends googlebarchart
{
}
