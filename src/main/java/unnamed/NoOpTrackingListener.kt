/*
 * Action handler that accepts every dispatched action and ignores it.
 */
package unnamed

class NoOpTrackingListener : BaseWebView.ActionHandler {
    override fun dispatchAction(url: String, parameters: HashMap<String, Any?>) {
        // no operation
    }
}
