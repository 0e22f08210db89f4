/*
 * Joins the receive and send channel interfaces and exposes a default buffer size.
 */
package unnamed

interface BufferedChannel<E> : MessageChannel<E>, SendChannel2<E> {
    companion object Default {
        /**
         * Read from a system property, with a default of 64 and bounds of 1 to 2^31-2 passed in.
         */
        val defaultBufferSize: Int = systemProperty(
            propertyName = "kotlinx.coroutines.channels.defaultBuffer",
            defaultValue = 64,
            minValue = 1,
            maxValue = Integer.MAX_VALUE - 1 // 2^31-2
        )
    }
}
