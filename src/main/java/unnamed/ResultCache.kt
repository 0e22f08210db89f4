/*
 * Holds a concurrent map from type-argument lists to cached serializer results, which may be
 * failures.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ResultCache<T> {
    val cache = ConcurrentHashMap<List<KTypeWrapper?>, Result<ElementSerializer<T?>?>>()
}
