/*
 * Wraps a serializer so that it also handles null. Encoding writes a not-null mark before a real
 * value. Decoding reads that mark to choose between the wrapped serializer and decodeNull.
 */
package unnamed

import kotlin.PublishedApi

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal class NullableSerializer<T: Any>(
    private val serializer: ElementSerializer<T>
) : ElementSerializer<T?> {

    /**
     * The descriptor is the wrapped descriptor marked as nullable.
     */
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    /**
     * Two wrappers are equal when their inner serializers are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is NullableSerializer<*> -> false
        serializer != other.serializer -> false
        else -> true
    }

    override fun hashCode(): Int = serializer.hashCode()

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder2): T? {
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

}
