/*
 * Serializes ShortArray values element by element through the primitive-array base class. Encoding
 * writes the first size entries by index, and decoding appends each decoded short to a
 * ShortArrayBuilder.
 */
package unnamed

// Serializer for ShortArray values.
@PublishedApi
internal object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(
    ShortSerializer
) {
    override fun ShortArray.collectionSize(): Int = size

    override fun empty(): ShortArray = shortArrayOf()
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        // Appends in decoding order; index only selects which element to read.
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder().also { builder -> forEach { builder.append(it) } }

    override fun encodeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i])
    }
}
