/*
 * loadAd chooses the unit id for the format, drops the held ad and suspends on the SDK load.
 * InterstitialLoadListener receives this instance and the continuation, and the coroutine resumes
 * only when that listener resumes it. getInterstitialAd returns the interstitialAd field as it is;
 * within this class, that field is only ever cleared.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import javax.inject.Inject
import unnamed.GoogleAdsInitializer as GoogleAdsService
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the prestitial or interstitial ad of the configured unit and keeps the last one loaded
 * for the ads screen to show; a format with no configured unit, or a failed load, gives null.
 */
class InterstitialAdProviderImpl @Inject constructor(
    private val context: Context,
    private val googleAdsService: GoogleAdsService,
    private val googleAdsConfiguration: GoogleAdsConfiguration,
    private val errorBuilder: Consentable,
) : InterstitialAdProvider {

    /**
     * Starts empty and keeps the unit id of the last load that found one, even after that load
     * fails.
     */
    var adUnitId: String = ""

    /**
     * Exposed as a plain field, so code outside the class can set it directly.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    override fun getInterstitialAd(): InterstitialAd? = interstitialAd

    override suspend fun loadAd(adFormat: AdFormat): InterstitialAd? {
        val unitId = when (adFormat) {
            AdFormat.PRESTITIAL -> googleAdsConfiguration.prestitialConfiguration?.adUnitId
            AdFormat.INTERSTITIAL -> googleAdsConfiguration.interstitialConfiguration?.adUnitId
        } ?: return null
        adUnitId = unitId
        // Cleared before loading, so during a load getInterstitialAd returns null rather than the
        // previous ad.
        interstitialAd = null
        // suspendCoroutine ignores cancellation, and the listener must resume the continuation
        // exactly once. Never resuming leaves the caller suspended; resuming twice throws
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), InterstitialLoadListener(this, continuation))
        }
    }
}
