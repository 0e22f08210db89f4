/*
 * Writes and reads Float values through the JSON encoder and decoder, described as primitive kind
 * FLOAT under the serial name kotlin.Float.
 */
package unnamed

/** [JsonMapSerializer] for [Float] primitive type. */
@PublishedApi
internal object FloatSerializer : JsonMapSerializer<Float> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)
    override fun serialize(encoder: JsonEncoder, value: Float) = encoder.encodeFloat(value)
    override fun deserialize(decoder: JsonDecoder): Float = decoder.decodeFloat()
}
