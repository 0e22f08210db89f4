/*
 * Observers registered here are told through onAdFinished; an implementation of
 * runAfterInterstitial may run the given block or skip it.
 */
package unnamed

/**
 * Runs code after the interstitial ad that may be showing, and tells observers when it finishes.
 */
interface AdsInterstitialService {
    fun addObserver(observer: AdObserver1)

    fun removeObserver(observer: AdObserver1)

    /** Called by the ads screen when its ad is over. */
    fun onAdFinished()

    fun runAfterInterstitial(block: () -> Unit)
}
