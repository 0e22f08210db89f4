package unnamed

/**
 * The internal transaction observer: observers registered with [onEvent] are told of each product
 * change (a purchase, a restore); [trigger] and [notifyProductChanged] announce one.
 */
interface EventListener2 : ActionCallback {
    fun onEvent(observer: (Transaction) -> Unit)

    fun notifyProductChanged()

    override fun trigger() = notifyProductChanged()
}
