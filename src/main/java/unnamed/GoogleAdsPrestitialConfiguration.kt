/*
 * Prestitial ad unit settings; both timing values are nullable.
 */
package unnamed

data class GoogleAdsPrestitialConfiguration(
    val adUnitId: String,
    val timeInterval: Double?,
    val closeButtonTimeout: Double?,
    val ignoreSplashTimeInterval: Boolean,
)
