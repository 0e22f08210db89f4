/*
 * Lets every registered listener fill one shared payload, then passes the payload's visitor ID
 * entry to the callback.
 */
package unnamed

class VisitorIdDispatcher(
    private val owner: ListenerRegistry,
    private val callback: CallbackHolder,
) : Runnable {
    override fun run() {
        val event = EventPayload()
        for (listener in owner.listeners) {
            listener.onEvent(owner.registryContext, event)
        }
        callback.visitorIdCallback(event.values[StorageConfig.Keys.VISITOR_ID])
    }
}
