package unnamed

import kotlin.reflect.KClass

/**
 * Resolves a KClass to an ElementSerializer.
 */
interface InstanceResolver<T> {
    /**
     * Provides the ElementSerializer for the given KClass.
     */
    fun resolve(kClass: KClass<Any>): ElementSerializer<T>?
}
