/*
 * Turns a capacity and an overflow policy into a concrete channel. Int.MAX_VALUE, 0, -1 and -2 are
 * read as special modes, and any other number is used as a literal buffer size. Only the conflated
 * mode (-1) rejects a policy other than SUSPEND.
 */
package unnamed

object ChannelFactory {
    fun <E> createChannel(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> {
        return when (capacity) {
            // Unlimited
            Int.MAX_VALUE -> BufferedChannel<E>(Int.MAX_VALUE, null)
            // Rendezvous
            0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel<E>(0, null)
            } else {
                // With any policy other than SUSPEND, capacity 0 becomes a one-slot
                // ConflatedBufferedChannel that uses that policy. Capacity -2 does the same below.
                ConflatedBufferedChannel<E>(1, onBufferOverflow, null)
            }

            // Conflated
            -1 ->
                if (onBufferOverflow == BufferOverflow.SUSPEND) ConflatedBufferedChannel<E>(
                    1,
                    BufferOverflow.DROP_OLDEST,
                    null
                )
                else
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")

            // Buffered
            -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel<E>(Channel.CHANNEL_DEFAULT_CAPACITY, null)
            } else {
                ConflatedBufferedChannel<E>(1, onBufferOverflow, null)
            }

            else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel<E>(capacity, null)
            } else {
                // Other values, including negatives other than -1 and -2, go straight to the
                // constructor. For example, capacity 5 with DROP_OLDEST gives
                // ConflatedBufferedChannel(5, DROP_OLDEST, null).
                ConflatedBufferedChannel<E>(capacity, onBufferOverflow, null)
            }
        }
    }
}
