/*
 * Reuses yuitable's formatting unchanged under another formatter name.
 */
package belvomex.feedformatters;

public class toyuitable extends yuitable {
}
