/*
 * Each run sets both scroll offsets to zero, so running it more than once changes nothing.
 */
package unnamed

import android.webkit.WebView

/**
 * Takes a web view back to the top of its page, posted so that it runs once the view is attached.
 */
class ScrollToTopRunnable(private val webView: WebView, private val kind: Int) : Runnable {
    override fun run() {
        webView.scrollTo(0, 0)
    }
}
