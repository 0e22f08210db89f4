/*
 * Supplies interstitial ads, either the current one or one loaded by format, and either may be
 * null.
 */
package unnamed

import com.google.android.gms.ads.interstitial.InterstitialAd

interface InterstitialAdProvider {
    fun getInterstitialAd(): InterstitialAd?
    suspend fun loadAd(adFormat: AdFormat): InterstitialAd?
}
