/*
 * Size-bounded cache that evicts least recently used entries. put adds each value's sizeOf weight
 * to currentSize, then trims from the oldest end until the total is at most maxSize. Subclasses
 * can weigh values through sizeOf and observe evictions and replacements through entryRemoved;
 * public methods synchronize on the cache.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruMemoryCache<T, Y> {

    public final long maxSize;
    /**
     * The true access-order flag makes get and put move a key to the end, so iteration starts at
     * the least recently used entry.
     */
    public final LinkedHashMap<T, CacheEntry<Y>> map = new LinkedHashMap<T, CacheEntry<Y>>(100, 0.75F, true);
    public long currentSize;

    public LruMemoryCache(long size) {
        maxSize = size;
    }

    @Nullable
    public final synchronized Y get(@NonNull T paramT) {
        CacheEntry<Y> localObject = map.get(paramT);
        return localObject != null ? localObject.value : null;
    }

    public int sizeOf(@Nullable Y paramY) {
        return 1;
    }

    public void entryRemoved(@NonNull T paramT, @Nullable Y paramY) {
    }

    @Nullable
    public final synchronized Y put(@NonNull T paramT, @Nullable Y value) {
        int i1 = this.sizeOf(value);
        long j1 = i1;
        // A value weighing at least maxSize is never stored; with the default weight of 1 and
        // maxSize 1, every put is refused.
        if (j1 >= this.maxSize) {
            this.entryRemoved(paramT, value);
            return null;
        } else {
            if (value != null) {
                this.currentSize += j1;
            }

            CacheEntry<Y> cacheEntry = map.put(paramT, value == null ? null : new CacheEntry<Y>(value, i1));
            if (cacheEntry != null) {
                this.currentSize -= (long) cacheEntry.size;
                if (!cacheEntry.value.equals(value)) {
                    this.entryRemoved(paramT, cacheEntry.value);
                }
            }
            trimToSize(this.maxSize);
            return cacheEntry != null ? cacheEntry.value : null;
        }
    }

    public final synchronized void trimToSize(long paramLong) {
        // With maxSize 3 and weight 1, putting a, b, c then d brings currentSize to 4, and one
        // pass removes whichever key was touched least recently.
        while (this.currentSize > paramLong) {
            Iterator<Map.Entry<T, CacheEntry<Y>>> paramLongEntry = this.map.entrySet().iterator();
            Map.Entry<T, CacheEntry<Y>> entry = paramLongEntry.next();
            CacheEntry<Y> cacheEntry = entry.getValue();
            this.currentSize -= (long) cacheEntry.size;
            T paramT = entry.getKey();
            paramLongEntry.remove();
            this.entryRemoved(paramT, cacheEntry.value);
        }
    }

    public static final class CacheEntry<Y> {
        public final Y value;
        public final int size;

        public CacheEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
