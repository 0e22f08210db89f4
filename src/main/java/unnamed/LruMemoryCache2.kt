/*
 * Keeps entries in an access-ordered map and evicts the least recently used ones until their
 * summed size fits a limit. The total is cached in currentSize, where -1 means stale and makes
 * size() recount from the map. Any failure while sizing an entry marks the total stale before the
 * exception is rethrown.
 */
package unnamed

open class LruMemoryCache2<K, V> internal constructor(internal val maxSize: Long) {

    internal val map: LinkedHashMap<K, V>
    private var currentSize = 0L

    init {
        // With access order on, each read moves an entry to the tail, so the head that trimToSize
        // evicts is the least recently used.
        map = LinkedHashMap(0, 0.75f, true)
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
    }

    fun size(): Long {
        if (currentSize == -1L) {
            currentSize = calculateSize()
        }
        return currentSize
    }

    private fun calculateSize(): Long {
        var sum = 0L
        for (entry in map.entries) {
            sum += safeSizeOf(entry.key, entry.value)
        }
        return sum
    }

    protected fun safeSizeOf(key: K, entry: V): Long {
        try {
            // Fails with a ClassCastException for keys of another type.
            key as KeyedMemoryCache.Key
            val size = (entry as TieredCache.Entry).size
            check(size >= 0L) { "sizeOf($key, $entry) returned a negative value: $size" }
            return size
        } catch (exception: Exception) {
            currentSize = -1L
            throw exception
        }
    }

    internal fun trimToSize(maxSize: Long) {
        // Entries may have been added since the last trim, so recount from the map.
        currentSize = -1L
        while (size() > maxSize) {
            if (map.isEmpty()) {
                check(size() == 0L) { "sizeOf() is returning inconsistent values" }
                break
            }

            val entry = map.entries.iterator().next()
            val key = entry.key
            val value = entry.value
            map.remove(key)
            // Example: sizes 3 then 5 with a limit of 4 evict both entries, and the total goes 8,
            // then 5, then 0.
            currentSize = size() - safeSizeOf(key, value)

            entryRemoved(key, value, null)
        }
    }

    protected open fun entryRemoved(key: K, oldValue: V, newValue: V?) {}
}
