/*
 * Sealed set of screen states: initial, loading, webview content, an error, a subscription
 * outcome, or a parameter map.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewContent

sealed class ViewState3() {
    class Initial protected constructor(): ViewState3()
    class Content(val webviewContent: WebviewContent): ViewState3()
    class Error(val error: BaseError): ViewState3()
    data object Loading: ViewState3()
    class Outcome(val subscriptionOutcome: ResultState): ViewState3()
    class Parameters2(val values: HashMap<String, Any>?): ViewState3()
}
