/*
 * Memoizes serializer computations per class and per list of type arguments. It stores each
 * outcome as a Result, so a failure is cached and returned again rather than recomputed.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

public class ComputeCache<T>(private val compute: (key: KClass<Any>, types: List<KType>) -> ElementSerializer<T>) :
    ComputeCacheContract<T> {

    private val cacheMap = ClassScopedStore<ResultCache<T>>()

    override operator fun get(key: KClass<Any>, types: ArrayList<KType>): kotlin.Result<ElementSerializer<T>> {
        val cacheReference = cacheMap.get(key.java)
        // When the stored reference yields null, getOrCreate supplies a fresh ResultCache for this
        // class.
        val resultCache = cacheReference.reference.get() ?: cacheReference.getOrCreate { ResultCache<T>() }
        return resultCache.cache
            .getOrPut(types.map { KTypeWrapper(it) }) { runCatching { this.compute(key, types) } }
    }
}
