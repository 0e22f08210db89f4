/*
 * A single-method interface, so a Kotlin lambda can be registered as an observer.
 */
package unnamed

/**
 * Told when an interstitial ad has finished.
 */
fun interface AdObserver1 {
    fun onAdFinished()
}
