/*
 * Forwards only the two subscription action names to the webview's listener as named events, with
 * url and parameters unchanged; other urls, or a null listener, do nothing.
 */
package unnamed

class SubscriptionUrlHandler(private val listenerOwner: LmdWebView) : BaseWebView.ActionHandler {

    override fun dispatchAction(url: String, parameters: HashMap<String, Any?>) {
        if (url == SUBSCRIPTION_SUBSCRIBE_URL || url == SUBSCRIPTION_SUBSCRIBE) {
            listenerOwner.listener?.onNamedEvent(url, parameters)
        }
    }

    companion object {
        private const val SUBSCRIPTION_SUBSCRIBE_URL = "subscription.subscribe"
        private const val SUBSCRIPTION_SUBSCRIBE = "subscribe"
    }
}
