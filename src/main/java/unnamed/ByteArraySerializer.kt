/*
 * Serializes ByteArray as a collection of byte elements: writeContent encodes the first size bytes
 * by index, readElement appends each decoded byte to a ByteArrayBuilder, and toBuilder copies an
 * existing array into a fresh builder.
 */
package unnamed

@PublishedApi
internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(ByteSerializer.instance) {
    override fun ByteArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeByteElement(descriptor, index))
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder().also { builder -> forEach { builder.append(it) } }

    override fun empty(): ByteArray = ByteArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        for (i in 0 until size) encoder.encodeByteElement(descriptor, i, content[i])
    }
}
