/*
 * Forwards every element received from the channel to this collector, rethrowing a wrapped error
 * before reading anything. When consume is set, the channel is cancelled after normal completion
 * or with the failure's exception.
 */
package unnamed

suspend fun <T> FlowCollector<T>.emitAll(
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    if (this is ExceptionWrapper) throw (this as ExceptionWrapper).error
    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            val element: T = iterator.next()
            this.emit(element)
        }
    } catch (exception: Throwable) {
        if (consume) {
            channel.cancelConsumed(exception)
        }
        throw exception
    }
    if (consume) {
        channel.cancel(null)
    }
}
