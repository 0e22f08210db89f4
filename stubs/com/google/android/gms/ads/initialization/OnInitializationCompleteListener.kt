// Stand-in for com.google.android.gms.ads.initialization of the Google Mobile Ads SDK (play-services-ads-api is not served).
package com.google.android.gms.ads.initialization

/** Adapter states once the SDK is initialized. */
class InitializationStatus(val adapterStatusMap: Map<String, Any>)

/** Told when the SDK has initialized. */
fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
