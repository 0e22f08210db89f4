package unnamed

/**
 * Primitive ULong array builder
 */
@ExperimentalUnsignedTypes
@PublishedApi
internal class ULongArrayBuilder(
    var elements: ULongArray,
    var size: Int
) : IndexedBuffer() {

    /**
     * Returns a copy trimmed to size, so spare capacity is not exposed.
     */
    public override fun getBuffer(): Any {
        return elements.copyOf(size)
    }

    override fun getIndex(): Int {
        return size
    }

    override fun setIndex(i: Int) {
        // Grows the backing array so it can hold at least i elements
        if (elements.size < i) {
            // Growth at least doubles capacity, e.g. from 8 to 16 when i is 10, or up to i if that
            // is larger.
            elements = elements.copyOf(i.coerceAtLeast(elements.size * 2))
        }
    }
}
