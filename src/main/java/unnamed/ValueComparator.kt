/*
 * Orders values by their MapEntry keys through compareValues, where null keys sort first.
 */
package unnamed

import java.util.Comparator
import kotlin.comparisons.compareValues

class ValueComparator<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        return compareValues((obj1 as MapEntry).key, (obj2 as MapEntry).key)
    }
}
