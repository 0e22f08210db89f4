/*
 * Web view hook that forwards every request to the settings configuration's local-resource handler
 * under the "cri-resource" scheme.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceResponse

/**
 * The subscription page's request hook: "cri-resource" requests are served from the app's local
 * resources (as the other web screens do), any other request goes through unchanged.
 */
class SubscriptionRequestInterceptor(private val presenter: Presenter) : BaseWebView.RequestInterceptor {
    override fun interceptRequest(uri: Uri, response: WebResourceResponse?): WebResourceResponse? {
        // With no context, the incoming response is passed back untouched and no local lookup
        // happens.
        val context = presenter.context ?: return response
        return presenter.settingsConfiguration.getLocalResourcesUriHandler().interceptRequest(context, "cri-resource", uri, response)
    }
}
