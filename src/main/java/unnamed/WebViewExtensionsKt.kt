/*
 * Runs a JavaScript string in this WebView from a coroutine on the main dispatcher, using a
 * callback built from the same script.
 */
package unnamed

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun WebView.evaluateJavascript(javascript: String) {
    CoroutineScope(Dispatchers.Main).launch {
        val valueCallback = EvaluateJavascriptCallback(javascript)
        this@evaluateJavascript.evaluateJavascript(javascript, valueCallback)
    }
}
