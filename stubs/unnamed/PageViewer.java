// Stand-in for the replica reader SDK's page viewer (the page renderer itself is not part of this app).
package unnamed;

/**
 * The view that shows the pages of a publication, one or two at a time.
 */
public class PageViewer {
    public PageLayoutMode layoutMode = PageLayoutMode.SINGLE_PAGE;

    /** Holds the viewer of a page screen once it is created. */
    public static final class Holder {
        public PageViewer viewer;
    }
}
