/*
 * Accepts JSON messages from web page JavaScript through a method exposed to the WebView. It
 * splits each message into an action name and a parameter map. It then posts a
 * BrowserActionRunnable to the host fragment's web view, so the action runs on that view's UI
 * thread. A message is dropped when host is unset, its fragment is null or detached from an
 * activity, or the web view is null.
 */
package unnamed

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import org.json.JSONObject

class LmdJavascriptBridge {
    var host: ActivityHost? = null

    @JavascriptInterface
    fun lmdHandleAction(messageParameter: String?) {
        // A null message is ignored silently.
        messageParameter ?: return
        try {
            val messageObj = JSONObject(messageParameter)
            val action = messageObj.getString("action")
            val parameters = messageObj.getJSONObject("parameters").toString()
            val type = HashMapTypeToken().type
            // For example, {"action":"open","parameters":{"id":3}} gives action "open" and the map
            // {id=3.0}, because Gson reads untyped numbers as Double.
            val parametersMap: HashMap<String, Any> = Gson().fromJson(parameters, type)

            (host?.fragment as CustomBrowserFragment?)?.let { customBrowserFragment ->
                val callerActivity = customBrowserFragment.activity ?: return@let
                customBrowserFragment.webView?.post(
                    BrowserActionRunnable(
                        customBrowserFragment,
                        callerActivity,
                        action,
                        parametersMap
                    )
                )
            }
        } catch (exception: Exception) {
            // Missing "action" or "parameters" keys, malformed JSON and a fragment of another type
            // all end here and are only logged.
            Logger.forest.error(exception, "Can't parse result of lmd handle Action")
        }
    }

    companion object
}
