/*
 * A kotlinx.serialization serializer for Short that describes itself as primitive SHORT named
 * kotlin.Short. It delegates straight to the encoder's encodeShort and the decoder's decodeShort,
 * so each format picks the wire form; the file-wide suppression allows the internal descriptor
 * import.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

@PublishedApi
internal object ShortSerializer : KSerializer<Short> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT)

    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }

    override fun deserialize(decoder: Decoder): Short = decoder.decodeShort()
}
