/*
 * Memory cache subclass, its limit passed to the parent, that sizes entries by each item's own
 * reported size and tells its owner's removal listener when a non-null item leaves.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SizedCacheEntry extends LruMemoryCache {

    public CacheManager owner;

    @Override
    public final int sizeOf(@Nullable Object item) {
        Sizeable sizeable = (Sizeable) item;
        // Null items count as 1 so every entry uses capacity; non-Sizeable items fail the cast.
        return sizeable == null ? 1 : sizeable.getSize();
    }

    @Override
    public final void entryRemoved(@NonNull Object key, @Nullable Object item) {
        CacheKey cacheKey = (CacheKey) key;
        Sizeable sizeable = (Sizeable) item;
        CacheManager cacheManager = this.owner;
        // Nothing is reported until owner is assigned; the listener always receives true as its
        // second argument.
        if (cacheManager != null && sizeable != null) {
            cacheManager.removalListener.onEntryRemoved(sizeable, true);
        }
    }

    public SizedCacheEntry(long maxSize) {
        super(maxSize);
    }
}
