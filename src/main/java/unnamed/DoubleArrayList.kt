/*
 * Growable double array whose used length is count; getBuffer returns a copy trimmed to that
 * length.
 */
package unnamed

import kotlin.ranges.coerceAtLeast

@PublishedApi
internal class DoubleArrayList : IndexedBuffer<DoubleArray>() {

    private var buffer = doubleArrayOf()

    private var count : Int = 0

    override fun getBuffer(): DoubleArray {
        return buffer.copyOf(count)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val current = buffer
        if (current.size < requiredCapacity)
            // Grows to at least twice the current size, so a capacity of 4 asked for 5 becomes 8.
            buffer = current.copyOf(requiredCapacity.coerceAtLeast(current.size * 2))
    }

    override val index : Int
        get() = count
}
