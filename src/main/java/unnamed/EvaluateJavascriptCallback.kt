/*
 * Logs, at verbose level, each script run in a webview together with the value it returned.
 */
package unnamed

import android.webkit.ValueCallback

/** Receives what a script run in a webview gave back, and logs it with the script. */
class EvaluateJavascriptCallback(private val javascript: String) : ValueCallback<String> {
    /**
     * value may be null; it is then logged as null.
     */
    override fun onReceiveValue(value: String?) {
        Logger.verbose("evaluateJavascript $javascript -> $value")
    }
}
