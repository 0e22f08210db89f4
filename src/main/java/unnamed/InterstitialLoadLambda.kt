/*
 * Suspends until the manager's fetcher returns an interstitial-format ad.
 */
package unnamed

class InterstitialLoadLambda(private val manager: InterstitialAdManager) {
    suspend operator fun invoke() = manager.googleAdsFetcherService.loadAd(adFormat = AdFormat.INTERSTITIAL)
}
