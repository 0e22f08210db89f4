/*
 * Resolves a serializer per class: resolve reads the store entry for the key's Java class and
 * returns its referenced value if present; otherwise getOrCreate builds one by calling compute.
 */
package unnamed

import kotlin.reflect.KClass

class ScopedCache<T>(
    val compute: (KClass<*>) -> ElementSerializer<T>
) : InstanceResolver<T>{

    val cache = ClassScopedStore<ScopedInstance<T>>()

    override fun resolve(key: KClass<Any>): ElementSerializer<T> {
        val concreteCache = cache[key.java]
        val value = concreteCache.reference.get()
            ?: concreteCache.getOrCreate { ScopedInstance(compute(key)) }
        return value.value
    }
}
