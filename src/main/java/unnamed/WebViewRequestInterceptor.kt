/*
 * Contract for a hook that takes a webview request and its current response and returns a
 * response, which may be null.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

interface WebViewRequestInterceptor {
    fun interceptRequest(context: Context, url: String, uri: Uri, response: WebResourceResponse?): WebResourceResponse?
}
