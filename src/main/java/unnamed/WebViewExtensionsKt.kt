package unnamed

import android.webkit.WebView

/**
 * Dispatches to the main dispatcher because WebView must be called on the UI thread.
 */
internal fun WebView.evaluateJavascript(javascript: String) {
    CoroutineLauncher.launch(CoroutineScopes.create(MainDispatcherHolder.dispatcher)) {
        val valueCallback = EvaluateJavascriptCallback(javascript)
        this@evaluateJavascript.evaluateJavascript(javascript, valueCallback)
    }
}
