// Stand-in for the replica reader SDK's list helper.
package unnamed;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
