/*
 * All four methods return nothing. A caller adds an AdObserver1 before calling showInterstitial to
 * hear of it, and removes the observer when done.
 */
package unnamed

import android.webkit.WebView

/**
 * The ads of the editorial screens: the interstitial shown between articles, the observers told
 * when it shows, and the ad set-up of an article's web view. Implemented by
 * [InterstitialAdManager].
 */
interface EditorialAds {
    fun addObserver(observer: AdObserver1)

    fun removeObserver(observer: AdObserver1)

    fun attachWebView(webView: WebView)

    fun showInterstitial()
}
