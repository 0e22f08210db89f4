/*
 * Runs every operation under one lock. Lookups try memory and then disk, while puts, trimming and
 * size touch memory only, and clear empties both tiers.
 */
package unnamed

/**
 * A two-tier image cache used to store recently-fetched images for fast access.
 */
internal class TwoLevelImageCache(
  private val memoryCache: MemoryCache,
  private val diskCache: BackingCache
) : ImageCache {
  private val lock = Object()

  override fun get(key: ImageCache.Key): ImageCache.Value? {
    synchronized(lock) {
      var result = memoryCache[key]
      if (result == null) {
        result = diskCache[key]
      }
      // A recycled image is evicted from both tiers and reported as a miss; the inner block
      // re-enters the lock already held.
      if (result != null && result.image.isRecycled()) {
        synchronized(lock) {
          memoryCache.remove(key)
          diskCache.remove(key)
        }
        result = null
      }
      return result
    }
  }

  override fun put(
    key: ImageCache.Key,
    value: ImageCache.Value
  ) {
    synchronized(lock) {
      val imageSize = value.image.getSize();
      // A negative size throws IllegalStateException before anything is stored.
      check(imageSize >= 0) { "Image size must be non-negative: $imageSize"}
      memoryCache.put(
        key = key,
        image = value.image,
        extras = value.extras,
        imageSize = imageSize
      )
    }
  }

  override fun clear() {
    synchronized(lock) {
      memoryCache.clear()
      diskCache.clear()
    }
  }

  override fun trimToSize(size: Long) {
    synchronized(lock) {
      memoryCache.trim(size)
    }
  }

  override val size: Long
    get() {
      synchronized(lock) {
        return memoryCache.size
      }
    }
}
