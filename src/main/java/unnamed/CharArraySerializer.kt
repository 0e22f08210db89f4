/*
 * Serializes a CharArray element by element through the shared descriptor: writing encodes each
 * index as a char element, and reading appends each decoded char to a CharArrayBuilder.
 */
package unnamed

@PublishedApi
internal object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(
        CharSerializer
) {
    override fun collectionSize(content: CharArray): Int = content.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeCharElement(descriptor, index))
    }

    override fun toBuilder(content: CharArray): CharArrayBuilder = CharArrayBuilder().also { builder -> content.forEach { builder.append(it) } }

    override fun empty(): CharArray = CharArray(0)

    override fun writeContent(encoder: ElementEncoder, content: CharArray, size: Int) {
        // Writes only the first size chars, so size must not exceed content.size.
        for (i in 0 until size)
            encoder.encodeCharElement(descriptor, i, content[i])
    }
}
