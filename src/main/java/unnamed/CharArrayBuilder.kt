package unnamed

/**
 * A [CharArray] builder that grows its buffer on demand.
 */
@PublishedApi
internal class CharArrayBuilder : IndexedBuffer<CharArray>() {

    private var buffer: CharArray = CharArray(0)
    private var size: Int = 0

    /**
     * Returns a copy trimmed to the written size.
     */
    override fun getBuffer(): CharArray = buffer.copyOf(size)

    override fun setIndex(i: Int) {
        if (buffer.size < i) {
            // Grows to at least double, e.g. capacity 8 and index 10 gives 16.
            buffer = buffer.copyOf(i.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun getIndex(): Int = size

    /**
     * Writes [c] after the last element and advances size past it.
     */
    internal fun append(c: Char) {
        setIndex(size + 1)
        buffer[size++] = c
    }

}
