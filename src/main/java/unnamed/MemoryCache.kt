package unnamed

/**
 * Interface for an in-memory cache that stores [ImageCache.Value]s.
 */
public interface MemoryCache {

  /**
   * The current size that this cache is using.
   */
  public val size: Long

  /**
   * Returns `true` if the cache contains the given [key].
   */
  public operator fun contains(key: ImageCache.Key): Boolean

  /**
   * Gets the cache value corresponding to [key].
   *
   * @return The cache value or `null` if it is not present.
   */
  public operator fun get(key: ImageCache.Key): ImageCache.Value?

  /**
   * Sets the cache value corresponding to [key].
   */
  public fun put(key: ImageCache.Key, image: Image, extras: Map<String, Any>, size: Long)

  /**
   * Clears all values from the cache.
   */
  public fun clear()

  /**
   * Trims the memory cache to the specified size.
   */
  public fun trim(size: Long)
}
