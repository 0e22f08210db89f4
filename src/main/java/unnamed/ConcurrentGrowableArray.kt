/*
 * Keeps nullable slots in an AtomicReferenceArray held in a volatile field. A write past the end
 * replaces that array with a larger copy. A read past the end returns null instead of throwing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class ConcurrentGrowableArray<T : Any>(initialSize: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    val size: Int
        get() = array.length()

    operator fun get(index: Int): T? =
        array.takeIf { index < it.length() }?.get(index)

    @Suppress("UNCHECKED_CAST")
    operator fun set(index: Int, value: WorkerPool.Worker?) {
        array.let { prevArray ->
            val prevSize = prevArray.length()
            if (index < prevSize) {
                prevArray.set(index, value as T?)
            } else {
                // The array grows to at least double its size. With size 4, index 10 gives 11 and
                // index 5 gives 8. Old slots are copied before the new array is published.
                val newSize = (index + 1).coerceAtLeast(prevSize * 2)
                val newArray = AtomicReferenceArray<T?>(newSize)
                for (i in 0..<prevSize)
                    newArray[i] = prevArray[i]
                newArray[index] = value as T?
                this.array = newArray
            }
        }
    }
}
