/*
 * Serializes a Byte by passing it straight to the encoder's and decoder's byte calls, described by
 * one shared primitive descriptor; the private constructor leaves the companion's instance as the
 * way to get a serializer.
 */
package unnamed

@PublishedApi
internal class ByteSerializer private constructor() : ElementSerializer<Byte> {
    override fun deserialize(decoder: Decoder2): Byte {
        return decoder.decodeByte()
    }

    override fun getDescriptor(): SerialDescriptor {
        return byteDescriptor
    }

    override fun serialize(encoder: Encoder, `value`: Byte) {
        encoder.encodeByte(`value`)
    }

    companion object {
        @JvmField
        val instance = ByteSerializer()

        @JvmField
        val byteDescriptor = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    }
}
