/*
 * Sorts PriorityFactory items from highest to lowest priority.
 */
package unnamed

import kotlin.comparisons.compareValues

class PriorityComparator<T : PriorityFactory<*>?> : Comparator<Any?> {
    /**
     * o2 comes first, so priorities 2 and 1 give a negative result and 2 sorts first. A null or
     * other argument fails the cast.
     */
    override fun compare(o1: Any?, o2: Any?): Int = compareValues(
        (o2 as PriorityFactory<*>).priority(),
        (o1 as PriorityFactory<*>).priority()
    )
}
