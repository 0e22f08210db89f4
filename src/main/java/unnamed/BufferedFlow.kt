package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow as OverflowStrategy
import kotlinx.coroutines.flow.Flow as DataFlow

interface BufferedFlow<T> : DataFlow<T> {

    /**
     * Returns a flow using the given [context], buffer [capacity] and [onBufferOverflow] strategy.
     */
    fun buffered(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND
    ): DataFlow<T>
}
