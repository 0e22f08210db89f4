package unnamed

import unnamed.ImageCache.Key
import unnamed.ImageCache.Value

/**
 * In-memory least-recently-used cache that hands the entries it evicts, and the entries too large
 * for it, to a backing cache.
 */
class TieredCache(maxSize: Long, private val delegate: BackingCache) : MemoryCache {

    private val lru = SpillingLruMap(maxSize)

    override val size: Long get() = lru.size

    /**
     * Returns a fresh Value built from the stored entry's image and metadata.
     */
    override fun get(key: Key) = lru[key]?.let { Value(it.value, it.metadata) }

    /**
     * An entry larger than the whole memory budget goes straight to the backing cache, and any
     * older in-memory copy under the key is dropped.
     */
    override fun put(key: Key, value: Image, metadata: Map<String, Any>, size: Long) {
        if (size <= lru.maxSize) {
            lru.put(key, Entry(value, metadata, size))
        } else {
            lru.remove(key)
            delegate.put(key, value, metadata, size)
        }
    }

    override fun contains(key: Key): Boolean {
        // Looks the key up without removing it, so the entry stays in memory.
        return lru[key] != null
    }

    override fun trim(size: Long) {
        lru.trimToSize(size)
    }

    override fun clear() {
        // A target below zero evicts every entry, each of which is handed to the backing cache.
        lru.trimToSize(-1L)
    }

    private class Entry(val value: Image, val metadata: Map<String, Any>, val size: Long)

    private inner class SpillingLruMap(maxSize: Long) : LruMemoryCache<Key, Entry>(maxSize) {
        /**
         * Every removal, including eviction and replacement, spills the old entry to the backing
         * cache.
         */
        override fun entryRemoved(key: Key, oldValue: Entry, newValue: Entry?) {
            delegate.put(key, oldValue.value, oldValue.metadata, oldValue.size)
        }
    }
}
