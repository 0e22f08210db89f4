/*
 * Receives attach and detach notices for one web view: attach passes the view and whether the
 * change should animate, while detach takes nothing.
 */
package unnamed

import android.webkit.WebView

/**
 * Follows whether a screen's web view is shown (attached, its screen resumed and visible) and
 * tells the page. Implemented by [fr.torralio.foundation.visibility.WebviewVisibilityManager],
 * which also follows the screen's lifecycle.
 */
interface WebViewVisibilityManager {
    fun onWebViewAttached(webview: WebView, animate: Boolean)

    fun onWebViewDetached()
}
