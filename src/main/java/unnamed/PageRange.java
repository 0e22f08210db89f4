/*
 * Mutable holder of four tile indices, all 0 by default; count ignores them and always returns 1.
 */
package unnamed;

/** The grid of tiles a page is rendered in at its zoom level: columns and rows, first to last. */
public final class PageRange {
    public int firstColumn;
    public int lastColumn;
    public int firstRow;
    public int lastRow;

    /** The zoom level the parts must have to count: one for the page rendered whole. */
    public int count() {
        return 1;
    }
}
