/*
 * Pools char arrays up to a total length limit. Release stores an array only while the running
 * length stays under the limit, and obtain takes the most recently released array or allocates
 * one.
 */
package unnamed

import kotlin.collections.ArrayDeque

open class CharArrayPool {
    private val buffers = ArrayDeque<CharArray>()
    private var size = 0

    @Synchronized
    fun release(array: CharArray) {
        // Uses a strict less-than, so an array that would bring the total exactly to the limit is
        // not kept.
        if ((size + array.size) < JsonPoolDefaults.poolSize) {
            size += array.size
            buffers.addLast(array)
        }
    }

    fun obtain(size: Int): CharArray {
        return synchronized(this) {
            // The pooled array is returned whatever its length; the requested size is used only
            // when the pool is empty. The lock covers only the pop, and allocation happens outside
            // it.
            buffers.removeLastOrNull()?.also { it ->
                this.size -= it.size
            }
        } ?: CharArray(size)
    }
}
