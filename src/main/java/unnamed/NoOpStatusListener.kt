package unnamed

/**
 * Listener for callers that must pass one but need no status updates.
 */
class NoOpStatusListener : BaseWebView.StatusListener {
    override fun onStatusChanged(status: BaseWebView.LoadStatus) {
        // Status changes are ignored.
    }
}
