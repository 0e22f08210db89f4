package unnamed

class UrlListenerAdapter(private val host: ContentWebView) : ArticleWebView.UrlSelectionListener {
    override fun onUrlSelected(url: String) {
        // Does nothing when the host has no listener.
        host.listener?.onUrlOpened(url)
    }
}
