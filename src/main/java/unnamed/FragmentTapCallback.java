/*
 * Keeps a fixed reference to one page screen, set at construction, for code that routes page taps
 * to it.
 */
package unnamed;

/** The viewer's callback for page taps: the page screen that takes them. */
public final class FragmentTapCallback {
    public final HtmlPageFragment fragment;

    public FragmentTapCallback(HtmlPageFragment fragment) {
        this.fragment = fragment;
    }
}
