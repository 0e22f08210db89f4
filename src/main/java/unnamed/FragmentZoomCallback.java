/*
 * Keeps a fixed reference to one page screen, set at construction, for code that routes zoom
 * changes to it.
 */
package unnamed;

/** The viewer's callback for zoom changes: the page screen that takes them. */
public final class FragmentZoomCallback {
    public final HtmlPageFragment fragment;

    public FragmentZoomCallback(HtmlPageFragment fragment) {
        this.fragment = fragment;
    }
}
