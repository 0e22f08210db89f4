package unnamed

/**
 * Listener for callers that must pass one but need no status updates.
 */
class NoOpStatusListener : ArticleWebView.StatusListener {
    override fun onStatusChanged(status: ArticleWebView.Status) {
        // Status changes are ignored.
    }
}
