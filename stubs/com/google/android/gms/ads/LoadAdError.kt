// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (play-services-ads-api is not served).
package com.google.android.gms.ads

/** Why an ad failed to load. */
class LoadAdError(val code: Int, val message: String, val domain: String) {
    /**
     * The SDK's LoadAdError prints itself as JSON; this stub prints its own form.
     */
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
