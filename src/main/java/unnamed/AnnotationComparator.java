/*
 * Compares only the level, so parts of equal level count as equal and keep their order under a
 * stable sort.
 */
package unnamed;

import java.util.Comparator;

/** Orders a page's parts for drawing: the lower zoom level first, so finer tiles come on top. */
public final class AnnotationComparator implements Comparator<PagePart> {
    @Override
    public int compare(PagePart a, PagePart b) {
        return Integer.compare(a.level, b.level);
    }
}
