/*
 * Calls to recycle and obtain lock on the pool instance, so threads can share it. Recycled arrays
 * are reused last-in first-out. obtain hands back any pooled array whatever its size, and
 * allocates a new one only when the deque is empty.
 */
package unnamed

/**
 * Pool of byte arrays reused as temporary buffers.
 */
open class ByteArrayPool {
    val pool = ArrayDeque<ByteArray>()
    var currentSize = 0

    fun recycle(array: ByteArray) {
        synchronized(this) {
            if (array.size + currentSize < PoolLimits.maxPoolSize) {
                currentSize += array.size / 2
                pool.addLast(array)
            }
        }
    }

    fun obtain(size: Int): ByteArray {
        val array = synchronized(this) {
            pool
                .removeLastOrNull()
                ?.also { currentSize -= it.size / 2 }
        }

        return array ?: ByteArray(size)
    }
}
