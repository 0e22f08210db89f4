package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Thread-safe cache that caches [ElementSerializer] instances under [Class] keys.
 *
 * The instances are created by the [compute] function and stored wrapped in a [CacheEntry].
 */
class ClassKeyedCache<T>(private val compute: (KClass<*>) -> ElementSerializer<T>?) : InstanceResolver<T> {

    /**
     * Values are wrapped in CacheEntry, so a null result from compute is cached too. Keys are Java
     * classes, so equal KClass values share one entry.
     */
    private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>() // lazily populated

    /**
     * Returns an instance of [ElementSerializer] for the specified [key].
     * The instance is either retrieved from the cache or created by [compute] and then cached.
     *
     * @param key the KClass which type instance of [ElementSerializer] should be returned
     * @return cached or new instance of [ElementSerializer] for the specified type
     */
    override fun resolve(key: KClass<Any>): ElementSerializer<T>? =
        cache.getOrPut(key.java) { CacheEntry(compute(key)) }.serializer
}
