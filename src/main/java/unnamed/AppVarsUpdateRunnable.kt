/*
 * run() serializes the map through JSONObject and inlines the text as the script's argument; no
 * result callback is passed.
 */
package unnamed

import android.webkit.WebView
import org.json.JSONObject

/**
 * Sends application variables to a web view's page (lmd.updateApplicationVars), posted so that it
 * runs on the view's thread.
 */
class AppVarsUpdateRunnable(private val appVars: Map<String, Any?>, private val webView: WebView) : Runnable {
    override fun run() {
        webView.evaluateJavascript("lmd.updateApplicationVars(${JSONObject(appVars)})")
    }
}
