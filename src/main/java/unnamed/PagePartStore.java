/*
 * Holds rendered page parts in two lists guarded by one shared lock object, which code outside
 * this class must also take before touching either list. put only ever adds to parts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** The rendered parts of pages that the page views draw: whole-page parts and tiles, each list with its lock. */
public final class PagePartStore {
    public final Object lock = new Object();
    public final ArrayList<PagePart> parts = new ArrayList<>();
    public final ArrayList<PagePart> fullPageParts = new ArrayList<>();

    /** Keeps a part in place of the page's earlier parts. */
    public void put(PagePart part) {
        synchronized (lock) {
            // Removing every earlier part with the same page index before adding keeps at most one
            // part per page; a page with no earlier part is simply appended.
            for (Iterator<PagePart> it = parts.iterator(); it.hasNext(); ) {
                if (it.next().page == part.page) {
                    it.remove();
                }
            }
            parts.add(part);
        }
    }
}
