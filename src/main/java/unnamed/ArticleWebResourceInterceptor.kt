/*
 * Hands each web view resource request to the fragment's module configuration and returns its
 * response, or null while the fragment is detached.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceResponse
import fr.torralio.editorial.features.article.EditorialContentFragment

internal class ArticleWebResourceInterceptor(private val fragment: EditorialContentFragment) : ArticleWebView.WebResourceInterceptor {
    override fun shouldInterceptRequest(
        url: Uri,
        webResourceResponse: WebResourceResponse?
    ): WebResourceResponse? {
        // This check must come first because requireContext throws when the fragment is not
        // attached.
        return if (fragment.isAdded()) {
            fragment.moduleConfiguration.interceptRequest(fragment.requireContext(), url, webResourceResponse)
        } else null
    }
}
