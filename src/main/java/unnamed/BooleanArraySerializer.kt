/*
 * Serializes BooleanArray as a primitive array. Each decoded element is appended to a
 * BooleanArrayBuilder, and elements are encoded one by one.
 */
package unnamed

@PublishedApi
internal object BooleanArraySerializer : PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(
    BooleanSerializer
) {
    override fun BooleanArray.collectionSize(): Int = size

    /**
     * The builder starts from the existing array and its size.
     */
    override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this, size)

    override fun empty(): BooleanArray = BooleanArray(0)

    override fun ElementDecoder.readElement(index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        builder.append(decodeBooleanElement(descriptor, index))
    }

    override fun ElementEncoder.writeContent(content: BooleanArray, size: Int) {
        // Only the first size elements are written, so size must not exceed content.size.
        for (i in 0 until size) encodeBooleanElement(descriptor, i, content[i])
    }
}
