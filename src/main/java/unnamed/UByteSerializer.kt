/*
 * Serializes UByte as an inline signed byte with the same bits: 200u is written as -56, and -56
 * read back becomes 200u.
 */
package unnamed

@PublishedApi
internal object UByteSerializer : ElementSerializer<UByte> {
  override val descriptor: SerialDescriptor = DisplayUtils.createInlineDescriptor("kotlin.UByte", ByteElementSerializer)

  override fun deserialize(decoder: JsonDecoder): UByte {
    return decoder.decodeInline(descriptor).decodeByte().toUByte()
  }

  override fun serialize(encoder: Encoder, value: UByte) {
    encoder.encodeInline(descriptor).encodeByte(value.toByte())
  }
}
