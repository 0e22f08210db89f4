/*
 * A read-only view of the ads settings. A null prestitial or interstitial configuration means that
 * format has no settings to run with.
 */
package unnamed

/**
 * The Google Ads settings the configuration gives: whether ads run, and the prestitial and
 * interstitial settings.
 */
interface GoogleAdsConfiguration {
    val isActive: Boolean

    val prestitialConfiguration: GoogleAdsPrestitialConfiguration?

    val interstitialConfiguration: GoogleAdsInterstitialConfiguration?
}
