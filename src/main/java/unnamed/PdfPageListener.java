/*
 * Immutable holder of one page fragment reference, set in the constructor, with no behaviour.
 */
package unnamed;

/** The viewer's callback for pages shown: the page screen that takes them. */
public final class PdfPageListener {
    public final HtmlPageFragment fragment;

    public PdfPageListener(HtmlPageFragment fragment) {
        this.fragment = fragment;
    }
}
