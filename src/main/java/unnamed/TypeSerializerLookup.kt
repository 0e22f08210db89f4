/*
 * Finds a serializer for a Kotlin type. It checks caches first, then builds from built-in,
 * contextual or polymorphic sources, and wraps the result for nullable types. Star-projected
 * arguments throw an exception.
 */
package unnamed

import kotlin.reflect.KType

object TypeSerializerLookup {
    @JvmStatic
    fun resolveSerializer(
        moshi: SerializerRegistry,
        type: KType,
        allowAnyClass: Boolean,
    ): ElementSerializer? {
        val clazz = TypeClassifiers.classOf(type)
        val nullable = type.isMarkedNullable
        val typeArguments =
            type.arguments.map {
                requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had ${it.type}" }
            }

        // Cached serializers are looked up before anything is built
        val cached = if (typeArguments.isEmpty()) {
            // An interface that has a registry contextual serializer skips the plain caches, so
            // the contextual one found below is used.
            if (!ClassKinds.isInterface(clazz) || ContextualLookup.getContextual(moshi, clazz) == null) {
                if (nullable) SerializerCaches.nullableCache.get(clazz) else SerializerCaches.cache.get(clazz)
            } else {
                null
            }
        } else if (!moshi.hasInterfaceContextual) {
            val collectionSerializer = if (nullable) {
                SerializerCaches.nullableParametrizedCache.get(clazz, typeArguments)
            } else {
                SerializerCaches.parametrizedCache.get(clazz, typeArguments)
            }
            collectionSerializer.getOrNull()
        } else {
            null
        }
        if (cached != null) {
            return cached
        }

        val built = if (typeArguments.isEmpty()) {
            // The order is built-in, then registry contextual, then polymorphic for interfaces;
            // any other class yields null.
            SerializerLookups.builtinSerializerOrNull(clazz)
                ?: ContextualLookup.getContextual(moshi, clazz)
                ?: if (ClassKinds.isInterface(clazz)) PolymorphicElementSerializer(clazz) else null
        } else {
            // If any type argument lacks a serializer, the whole lookup returns null.
            val typeSerializers = SerializerLookups.serializersForArguments(moshi, typeArguments, allowAnyClass) ?: return null
            SerializerLookups.parametrizedSerializerOrNull(clazz, typeSerializers) { typeArguments[0].classifier }
                ?: moshi.getContextual(clazz, typeSerializers)
                ?: if (ClassKinds.isInterface(clazz)) PolymorphicElementSerializer(clazz) else null
        }

        // Only built serializers are wrapped here, because cached ones already come from the
        // nullable or non-null cache.
        return built?.let { resolved ->
            if (nullable) {
                NullableSerializers.nullable(resolved)
            } else {
                resolved
            }
        }
    }
}
