/*
 * Int buffer whose setIndex grows the array to max(i, twice its length), so length 4 and index 5
 * give 8. getBuffer copies the first size values.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.ranges.coerceAtLeast

@PublishedApi
internal class GrowableIntArray : IndexedBuffer<IntArray>() {
    var values = IntArray(0)
    var size = 0

    override fun getBuffer(): IntArray = values.copyOf(size)

    override fun setIndex(i: Int) {
        if (values.size < i) {
            values = values.copyOf(i.coerceAtLeast(values.size * 2))
        }
    }

    override fun getIndex(): Int = size
}
