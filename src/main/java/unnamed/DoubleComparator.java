/*
 * Orders Double values by Double.compareTo; other types throw ClassCastException and null throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

final public class DoubleComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((Double) o1).compareTo((Double) o2);
    }
}
