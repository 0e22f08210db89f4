/*
 * Serializes a Kotlin Double as a primitive DOUBLE value, delegating directly to the encoder and
 * decoder.
 */
package unnamed

@PublishedApi
internal object DoubleSerializer : JsonMapSerializer<Double> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)
    override fun deserialize(decoder: Decoder) = decoder.decodeDouble()
    override fun serialize(encoder: Encoder, value: Double) = encoder.encodeDouble(value)
}
