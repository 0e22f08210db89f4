/*
 * Compares two objects by casting both to com.batch.android.t.b and delegating to
 * com.batch.android.s.a.b; objects of other types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class BatchEventComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return com.batch.android.s.a.b((com.batch.android.t.b) obj, (com.batch.android.t.b) obj2);
    }
}
