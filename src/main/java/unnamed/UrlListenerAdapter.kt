/*
 * Forwards each URL opened in the web view to the host's listener, if one is set.
 */
package unnamed

class UrlListenerAdapter(private val host: LmdWebView) : BaseWebView.UrlOpener {
    override fun openUrl(url: String) {
        host.listener?.onUrlOpened(url)
    }
}
