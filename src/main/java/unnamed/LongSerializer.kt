/*
 * Serializes Long values as primitive LONG under the name kotlin.Long, delegating directly to the
 * encoder's and decoder's long methods.
 */
package unnamed

@PublishedApi
internal object LongSerializer : ElementSerializer<Long> {
    public override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG)

    public override fun deserialize(decoder: Decoder): Long {
        return decoder.decodeLong()
    }

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeLong(value)
    }
}
