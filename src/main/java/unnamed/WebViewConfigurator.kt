/*
 * Declares one operation that sets up a given WebView.
 */
package unnamed

import android.webkit.WebView

interface WebViewConfigurator {
    fun configure(webView: WebView)
}
