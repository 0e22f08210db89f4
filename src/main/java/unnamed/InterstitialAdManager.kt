/*
 * Backs the editorial ads interface with injected helpers. Observer registration goes to the
 * interstitial service and WebView setup goes to the WebView configurator. showInterstitial hands
 * that service a callback, which opens the interstitial through navigation.
 */
package unnamed

import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class InterstitialAdManager @Inject constructor(
    val navigationController: NavigationController,
    val googleAdsInterstitialHelper: AdsInterstitialService,
    val googleAdsFetcherService: InterstitialAdProvider,
    val googleAdsWebViewHelper: WebViewConfigurator,
) : EditorialAds {

    override fun addObserver(observer: AdObserver1) {
        googleAdsInterstitialHelper.addObserver(observer)
    }

    override fun removeObserver(observer: AdObserver1) {
        googleAdsInterstitialHelper.removeObserver(observer)

    }

    override fun attachWebView(webView: WebView) {
        googleAdsWebViewHelper.configure(webView)

    }

    override fun showInterstitial() {
        googleAdsInterstitialHelper.runAfterInterstitial {
            try {
                // A fresh scope on the main dispatcher runs navigation on the UI thread, whichever
                // thread invokes the callback.
                CoroutineScope(Dispatchers.Main).launch() {
                    navigationController.showInterstitialAd()
                }
            } catch (e: Exception) {
                // Failures raised while launching are logged at info level instead of propagating.
                Logger.info(e, "LMDEditorialAds.showInterstitialIfNeeded error")
            }
        }
    }
}
