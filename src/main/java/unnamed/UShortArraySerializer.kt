/*
 * Serializes a UShortArray as a list of inline elements, each carrying its value as a signed
 * Short. Encoding converts with toShort and decoding converts back with toUShort, which keeps the
 * bits, so 65535u is written as -1 and read back as 65535u. During decoding, values are appended
 * to a UShortArrayBuilder.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UShortArrayBuilder

@ExperimentalUnsignedTypes
@PublishedApi
internal object UShortArraySerializer :
    PrimitiveArraySerializer<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {

    override fun UShortArray.collectionSize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)

    override fun empty(): UShortArray = UShortArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        // Only the first size elements are written, using the count passed in rather than
        // content.size.
        for (i in 0..size - 1) {
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }
}
