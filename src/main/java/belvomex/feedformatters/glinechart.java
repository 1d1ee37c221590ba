package belvomex.feedformatters;

/**
 * Alias of the googlelinechart formatter.
 */
public class glinechart extends googlelinechart
{  
}
