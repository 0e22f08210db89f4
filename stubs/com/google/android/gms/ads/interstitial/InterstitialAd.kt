// Stand-in for com.google.android.gms.ads.interstitial of the Google Mobile Ads SDK (play-services-ads-api is not served).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/** A loaded full-screen ad. The stand-in never loads one. */
abstract class InterstitialAd {
    abstract val adUnitId: String

    abstract fun show(activity: Activity)

    companion object {
        /** The stand-in fetches no ad: every load fails with "no fill". */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            // Fails at once on the caller's thread, while the SDK answers only after its request
            // completes.
            loadCallback.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }
}

/** Told whether an interstitial ad loaded. */
abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
