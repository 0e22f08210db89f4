/*
 * Runs one script in a web view that passes the status object, wrapped under the newslettersStatus
 * key, to lmd.updateApplicationVars.
 */
package unnamed

import android.webkit.WebView
import org.json.JSONObject

/**
 * Sends the newsletters' status to a web view's page as its "newslettersStatus" application
 * variable, posted so that it runs on the view's thread.
 */
class NewslettersUpdateRunnable(private val webView: WebView, private val newslettersStatus: JSONObject) : Runnable {
    override fun run() {
        // For example, a status of {"a":true} gives the script
        // lmd.updateApplicationVars({"newslettersStatus":{"a":true}}).
        webView.evaluateJavascript("lmd.updateApplicationVars(${JSONObject(mapOf("newslettersStatus" to newslettersStatus))})")
    }
}
