/*
 * Growable LongArray storage in which size counts the used slots, and buffer returns a trimmed
 * copy of those slots only.
 */
package unnamed

@PublishedApi
internal class LongArrayBuilder : IndexedBuffer<LongArray>() {
    var data = LongArray(0)
    var size = 0

    override val buffer: LongArray get() = data.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grows to the larger of double the current length and the required capacity; for
            // example, length 0 needing 5 grows to 5, and length 8 needing 9 grows to 16.
            data = data.copyOf(maxOf(data.size * 2, requiredCapacity))
        }
    }

    override val index: Int
        get() = size
}
