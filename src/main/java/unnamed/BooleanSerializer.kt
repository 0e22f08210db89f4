/*
 * Serializes a Boolean by passing it straight to the encoder and reading it back with
 * decodeBoolean, under a primitive descriptor named kotlin.Boolean.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal object BooleanSerializer : ElementSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Boolean", PrimitiveType.BooleanType)

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }

    override fun deserialize(decoder: JsonDecoder): Boolean {
        return decoder.decodeBoolean()
    }
}
