// Stand-in for com.google.android.gms.ads.interstitial of the Google Mobile Ads SDK (play-services-ads-api is not served).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.LoadAdError

/** A loaded full-screen ad. The stand-in never loads one. */
abstract class InterstitialAd {
    abstract val adUnitId: String

    abstract fun show(activity: Activity)
}

/** Told whether an interstitial ad loaded. */
abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
