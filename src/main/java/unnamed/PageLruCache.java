/*
 * LRU cache that weighs each entry by the size field of its PageCacheEntry value, so maxSize
 * limits total size rather than the entry count.
 */
package unnamed;

import android.util.LruCache;

public final class PageLruCache extends LruCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        String str = (String) key;
        return ((PageCacheEntries.PageCacheEntry) value).size;
    }

    public PageLruCache(int maxSize) {
        super(maxSize);
    }
}
