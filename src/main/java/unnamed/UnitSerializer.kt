/*
 * Serializer for a Unit-like value. It encodes an empty structure, and decoding consumes a
 * structure with no elements and returns objectInstance. Both directions share the lazily built
 * descriptor.
 */
package unnamed

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.SerializationException

@PublishedApi
internal class UnitSerializer<T : Any>(val objectInstance: Unit) : ElementSerializer<T> {

    /**
     * With PUBLICATION, concurrent first reads may each run the provider, but only one descriptor
     * is kept.
     */
    override val descriptor: SerialDescriptor by lazy(PUBLICATION, UnitDescriptorProvider(this))
    val annotations: List<Annotation> = emptyList()

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder2): T {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode there are no elements to walk, so the structure is closed at once.
        if (compositeDecoder.decodeSequentially()) {
            compositeDecoder.endStructure(descriptor)
            return objectInstance as T
        }
        // The loop exits only on -1. Any element index throws, because this type has no elements
        // to decode.
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> break // while
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        compositeDecoder.endStructure(descriptor)
        return objectInstance as T
    }
}
