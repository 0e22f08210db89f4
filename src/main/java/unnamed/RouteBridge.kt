package unnamed

import android.webkit.JavascriptInterface
import com.google.gson.GsonBuilder
import fr.torralio.foundation.webview.MapNumberDeserializer
import org.json.JSONObject

/**
 * Abstract class helping to implement interface to be used as JavaScript interface.
 * Allow to listen to LMD actions that must be reported to the application and convert this action route in a kotlin native event.
 *
 * @param[urlParam] key of the route in the action message
 * @param[parametersParam] key of the parameters object in the action message
 */
abstract class RouteBridge @JvmOverloads constructor(
    private val urlParam: String = "route",
    private val parametersParam: String = "parameters"
) {
    /**
     * ParametersMapToken and ResultMapToken describe the same HashMap<String, Any?> type, so this
     * adapter is the one applied when parameters are parsed below.
     */
    private val gson = GsonBuilder().registerTypeAdapter(ParametersMapToken().type, MapNumberDeserializer()).create()

    /**
     * Called by the WebView when a LMD action is reported.
     * A null message is ignored; a message that can't be parsed is logged.
     *
     * @param[messageParameter] raw JSON message holding the route and its parameters
     */
    @JavascriptInterface
    fun lmdHandleAction(messageParameter: String?) {
        if (messageParameter == null) return
        try {
            JSONObject(messageParameter).apply {
                // getString and getJSONObject throw when a key is missing or has another type. The
                // catch below logs the error, and onAction is not called.
                val route = getString(urlParam)
                val parameters = getJSONObject(parametersParam).toString()
                val result = gson.fromJson<HashMap<String, Any?>>(parameters, ResultMapToken().type)
                // Runs on the thread the WebView uses for JavaScript interface calls, which is not
                // the main thread.
                onAction(route, result)
            }
        } catch (e: Exception) {
            Logger.error(e, "Can't parse result of lmd handle Action")
        }
    }

    /**
     * Receives a tag event from the WebView. The event is ignored.
     *
     * @param[data] raw JSON with tag event data
     */
    @JavascriptInterface
    fun tagEvent(data: String) {
    }

    /**
     * Called once the route and parameters of a LMD action were extracted. Does nothing by default.
     *
     * @param[url] route of the action
     * @param[parameters] attached with the action
     */
    open fun onAction(url: String, parameters: HashMap<String, Any?>) {
    }
}
