/*
 * Runnable that passes a JSON array to a script function of a WebView's page.
 */
package unnamed

import android.webkit.WebView
import org.json.JSONArray

/**
 * Sends the favourites' status list to a web view's page (lmd.updateFavoritesStatusList), posted so
 * that it runs on the view's thread.
 */
class FavoritesUpdateRunnable(private val webView: WebView, private val favoritesStatusList: JSONArray) : Runnable {
    override fun run() {
        // A JSONArray's text is already a valid JavaScript array literal, so it is spliced in
        // unquoted.
        webView.evaluateJavascript("lmd.updateFavoritesStatusList($favoritesStatusList)")
    }
}
