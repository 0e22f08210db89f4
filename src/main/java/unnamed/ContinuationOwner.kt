/*
 * An Emitter whose emit and collectSafely both end by throwing NullPointerException.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class ContinuationOwner<T> : Emitter<T> {

    suspend fun collectSafely() {
        val c = ChannelNode<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            // The finally block calls releaseIntercepted on the node before the thrown exception
            // leaves collectSafely.
            c.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
