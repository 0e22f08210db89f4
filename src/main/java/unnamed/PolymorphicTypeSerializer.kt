/*
 * Polymorphic serializer over a given base class, with a descriptor that is built lazily and then
 * kept.
 */
package unnamed

import kotlin.reflect.KClass

class PolymorphicTypeSerializer<T: Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    /**
     * The argument expression throws, so calling this constructor always fails.
     */
    @PublishedApi
    internal constructor() : this(throw NullPointerException())

    @JvmField
    var annotations: List<Annotation> = emptyList()

    /**
     * Under PUBLICATION, racing threads may each build a descriptor, but only the first one is
     * kept.
     */
    override val descriptor: SerialDescriptor by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        PolymorphicDescriptorInitializer(this)
    )

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

}
