/*
 * runAfterInterstitial keeps a page counter in the default storage under a prefixed key and runs
 * its block only on the call that reaches the trigger, resetting the counter; observers live only
 * in memory.
 */
package unnamed

import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Counts the pages that may carry an interstitial and, each time the stored count reaches the
 * configured `page_view_count_trigger`, runs the block that opens the interstitial; tells the
 * observers when the ads screen is over, so the page goes on.
 */
class AdsInterstitialServiceImpl @Inject constructor(
    private val googleAdsConfiguration: GoogleAdsConfiguration,
    private val defaultStorageService: DefaultStorageService,
) : AdsInterstitialService {

    private val observers = mutableListOf<AdObserver1>()

    private val pageViewCountKey = defaultStorageService.prefix() + ".google_ads.page_view_count"

    override fun addObserver(observer: AdObserver1) {
        observers.add(observer)
    }

    override fun removeObserver(observer: AdObserver1) {
        observers.remove(observer)
    }

    override fun onAdFinished() {
        // Iterating over a copy lets an observer remove itself inside its callback without
        // changing the list being walked.
        observers.toList().forEach { it.onAdFinished() }
    }

    override fun runAfterInterstitial(block: () -> Unit) {
        // With no interstitial configuration, ads turned off or a trigger of zero or less, the
        // call returns without counting or running the block.
        val trigger = googleAdsConfiguration.interstitialConfiguration?.pageViewCountTrigger ?: return
        if (!googleAdsConfiguration.isActive || trigger <= 0L) {
            return
        }
        // Example with a trigger of 3: a stored 1 becomes 2 and is saved; the next call reaches 3,
        // saves 0 and runs the block.
        val count = (defaultStorageService.unwrap(pageViewCountKey, 0L, Long::class as KClass<*>) ?: 0L) + 1L
        if (count >= trigger) {
            defaultStorageService.put(pageViewCountKey, 0L)
            block()
        } else {
            defaultStorageService.put(pageViewCountKey, count)
        }
    }
}
