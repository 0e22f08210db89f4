/*
 * Growable boolean buffer that doubles its backing array when more room is needed and builds a
 * copy trimmed to the current size.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class BooleanArrayBuilder(
    private var buffer: BooleanArray,
    private var size: Int,
) : IndexedBuffer<BooleanArray>() {

    override fun build(): BooleanArray = buffer.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        // Grows to at least double the old length, so 4 slots needing 5 become 8.
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    override val position: Int
        get() = size
}
