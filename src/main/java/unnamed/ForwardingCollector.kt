/*
 * Passes each emitted value to the delegate's send, in emit order.
 */
package unnamed

class ForwardingCollector<T>(private val delegate: ScopedChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}
