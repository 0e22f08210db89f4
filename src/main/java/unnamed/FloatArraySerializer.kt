/*
 * Serializes a FloatArray as a primitive collection of float elements, letting the generic array
 * serializer drive sizing, writing and element-wise reading into a growable builder.
 */
package unnamed

@PublishedApi
internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(FloatSerializer) {
    override fun FloatArray.collectionSize(): Int = size

    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder().also { builder -> forEach { builder.append(it) } }

    override fun empty(): FloatArray = FloatArray(0)

    /**
     * Writes only the first size elements, each at its own index.
     */
    override fun writeContent(encoder: Encoder, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }

    /**
     * The index only selects the element to decode; values are appended in call order.
     */
    override fun readElement(decoder: Decoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeFloatElement(descriptor, index))
    }
}
