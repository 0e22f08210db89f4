/*
 * Immutable settings for an interstitial ad; its close-button timeout may be null.
 */
package unnamed

data class GoogleAdsInterstitialConfiguration(
    val adUnitId: String,
    val closeButtonTimeout: Double?,
    val pageViewCountTrigger: Long
)
