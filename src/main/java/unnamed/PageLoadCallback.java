package unnamed;

/** The spread view that shows a page, told by the page when it loads. */
public interface PageLoadCallback {
}
