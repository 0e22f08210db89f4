/*
 * Collects shorts one at a time into a growable ShortArray and returns copies trimmed to the
 * written length.
 */
package unnamed

@PublishedApi
internal class ShortArrayBuilder : IndexedBuffer<ShortArray>() {
    private var buffer: ShortArray = ShortArray(0)
    private var size: Int = 0

    override fun getBuffer(): ShortArray {
        // Copies only the first size entries, so later appends do not change an array already
        // returned.
        return buffer.copyOf(size)
    }

    override fun setIndex(i: Int) {
        // Grows only when capacity is below i, to max(i, twice the capacity); successive appends
        // from empty give capacities 1, 2, 4, 8.
        if (buffer.size < i) {
            buffer = buffer.copyOf(i.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun getIndex(): Int = size

    // Writes c after the last element and advances size past it.
    internal fun append(c: Short) {
        setIndex(size + 1)
        buffer[size++] = c
    }
}
