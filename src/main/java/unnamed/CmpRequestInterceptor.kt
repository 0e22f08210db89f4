/*
 * Forwards each intercepted request, with the dialog's context, to the dialog's module
 * configuration.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceResponse

/** Lets the consent module serve or replace the resources the consent page asks for. */
class CmpRequestInterceptor(private val fragment: CmpDialogFragment) : BaseWebView.RequestInterceptor {
    override fun interceptRequest(uri: Uri, response: WebResourceResponse?): WebResourceResponse? {
        // With no context, which means the fragment is detached, the response passes through
        // untouched.
        val context = fragment.context ?: return response
        return fragment.moduleConfiguration.handleWebResource(context, uri, response)
    }
}
