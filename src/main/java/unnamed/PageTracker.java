/*
 * Plain mutable holder with no logic. currentPages holds boxed Integers, so both the array and its
 * entries can be null, and pageCount starts at 0.
 */
package unnamed;

/** The pages the viewer last reported as shown, and the page screen's callbacks it reports to. */
public final class PageTracker {
    public Integer[] currentPages;
    public int pageCount;
    public PdfPageListener listener;
    public FragmentTapCallback tapCallback;
    public FragmentZoomCallback zoomCallback;
}
