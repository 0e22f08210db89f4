/*
 * Decodes a JsonArray element by element: indices are handed out in order, used as string tags,
 * then parsed back to index content.
 */
package unnamed

internal class JsonArrayDecoder(
    json: AbstractStringFormat,
    value: JsonArray
) : TreeDecoderBase(json, value, null) {

    private val array: JsonArray = value

    override val currentElement: SerializedValue get() = array

    private val size = array.content.size
    private var currentIndex = -1

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // For three elements, successive calls return 0, 1, 2, then -1. An empty array returns -1
        // at once.
        if (currentIndex < size - 1) return ++currentIndex
        return -1
    }

    override fun getElementName(descriptor: SerialDescriptor, index: Int): String = index.toString()

    override fun getElementByTag(tag: String): SerializedValue = array.content[tag.toInt()]
}
