/*
 * Adapts the interstitial load callback to a coroutine continuation, so a suspended loader
 * receives either the loaded ad or null. On success it also stores the ad on the holder.
 */
package unnamed

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation as LoadContinuation
import unnamed.InterstitialAdProviderImpl as AdHolder

internal class InterstitialLoadListener(
  private val adHolder: AdHolder,
  private val continuation: LoadContinuation<InterstitialAd?>
) : InterstitialAdLoadCallback() {

  override fun onAdFailedToLoad(adError: LoadAdError) {
    Logger.error("Ad failed to load $adError.")

    ErrorReporter.report(ErrorReporter.AD_LOAD_FAILED, adHolder.adUnitId)
    // A failed load resumes with a null success rather than an exception, so the waiting caller
    // gets null instead of a thrown error.
    continuation.resumeWith(Result.success(null))
  }

  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    Logger.debug("Ad was loaded $interstitialAd.")

    adHolder.interstitialAd = interstitialAd

    continuation.resumeWith(Result.success(interstitialAd))
  }
}
