package unnamed;

/** A mark drawn over a page (none are set by the app). */
public final class PageOverlay {
}
