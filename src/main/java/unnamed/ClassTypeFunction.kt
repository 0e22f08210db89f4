/*
 * Maps a class and its type arguments to a result. ReflectionUtils resolves the arguments through
 * TypeMapper and then finds a matching class, which ResultMapper maps; the result is null when no
 * class is found.
 */
package unnamed

import kotlin.reflect.KClass

internal class ClassTypeFunction : (KClass<*>, List<*>) -> Any? {
    override fun invoke(clazz: KClass<*>, types: List<*>): Any? {
        // The !! throws NullPointerException if resolution returns null.
        val normalizeTypes = ReflectionUtils.resolve(
            typeMapper = TypeMapper,
            typeArguments = types,
            true
        )!!
        val mappedClass = ReflectionUtils.find(
            clazz = clazz,
            normalizeTypes = normalizeTypes,
            typeListProvider = TypeListProvider(typeArguments = types)
        )
        return mappedClass?.let { clazz1 -> ResultMapper.map(clazz1) }
    }
}
