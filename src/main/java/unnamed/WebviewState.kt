/*
 * Represents a webview screen as one of three states: loading, loaded content, or an error.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewContent
import java.util.Date

internal sealed class WebviewState {
    data object Loading : WebviewState()

    /**
     * Besides the page data, content records when loading started and a ready timeout in
     * milliseconds.
     */
    data class Content(
        val loadingStartDate: Date,
        val webviewContent: WebviewContent,
        val html: String,
        val baseUrl: String,
        val templateVars: Map<String, Any?>?,
        val webviewReadyTimeoutMs: Long,
    ) : WebviewState()

    class Error(val error: BaseError, val canRetry: Boolean) : WebviewState()
}
