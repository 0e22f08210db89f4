/*
 * Defines a keyed image cache contract plus a builder that sizes it from a fraction of memory.
 * Keys and values pair a primary field with an extras map stored through toImmutableMap. Equality
 * and hashing cover both fields, so two keys with the same string but different extras are
 * distinct entries. The builder needs setPercentOfMemory before build, then passes either a
 * size-bounded TieredCache or a WeakMemoryCache as delegate, sharing one WeakResultCache between
 * that delegate and ImageCacheImpl.
 */
package unnamed

import android.content.Context

/** An in-memory cache for fast access to recently used images. */
interface ImageCache {

    class Key @JvmOverloads constructor(

            val key: String,
            extras: Map<String, String> = mapOf()
    ) {

        val extras = extras.toImmutableMap()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Key &&
                    key == other.key &&
                    extras == other.extras
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(key=$key, extras=$extras)"
        }


    }

    class Value @JvmOverloads constructor(

            val image: Image2,
            extras: Map<String, Any> = mapOf()
    ) {

        val extras = extras.toImmutableMap()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Value &&
                    image == other.image &&
                    extras == other.extras
        }

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String {
            return "Value(image=$image, extras=$extras)"
        }

    }

    val size: Long

    /** Return the corresponding [Value] for `key` or `null`. */
    operator fun get(key: Key): Value?


    fun put(key: Key, value: Value)


    fun trimToSize(size: Long)


    fun clear()

    class Builder() {

        @JvmField
        var maxSizeFactory: MemorySizeFactory? = null

        fun setPercentOfMemory(percent: Double, context: Context) {
            // Percent is a fraction, so 0.25 is accepted while 25 fails the require with
            // IllegalArgumentException.
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            this.maxSizeFactory = MemorySizeFactory(percent, context)
        }

        fun build(): ImageCacheImpl {
            val weakMemoryCache = WeakResultCache()
            // build throws IllegalStateException if setPercentOfMemory was never called.
            val maxSizeBytes = checkNotNull(maxSizeFactory) { "maxSizeBytesFactory == null" }.invoke()
            // A computed size of zero or less selects WeakMemoryCache; a positive size selects
            // TieredCache bounded by that many bytes.
            val delegate: MemoryCache = if (maxSizeBytes > 0) {
                TieredCache(maxSizeBytes.toLong(), weakMemoryCache)
            } else {
                WeakMemoryCache(weakMemoryCache)
            }
            return ImageCacheImpl(
                    delegate = delegate,
                    strongReferences = weakMemoryCache
            )
        }
    }
}
