package unnamed

/**
 * Drops every tracking event, for views that must not report analytics.
 */
class NoOpTrackingListener : ArticleWebView.ActionHandler {
    override fun onTrack(url: String, parameters: HashMap<String, Any>) {
        // no operation
    }
}
