/*
 * Checks page counting in AdsInterstitialServiceImpl. Each test builds the service over an
 * anonymous GoogleAdsConfiguration and the application's SharedPreferencesStore. The counted block
 * runs only when the page count reaches the trigger. The count is kept in preferences, so a second
 * instance carries on from where the first stopped.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The interstitial counter: an ad is asked for at the configured page count, and the page goes on after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsInterstitialServiceTest {

    private fun adsConfiguration(active: Boolean, pageViewCountTrigger: Long) = object : GoogleAdsConfiguration {
        override val isActive = active
        override val prestitialConfiguration: GoogleAdsPrestitialConfiguration? = null
        override val interstitialConfiguration =
            GoogleAdsInterstitialConfiguration("/1234/interstitial", null, pageViewCountTrigger)
    }

    private fun service(active: Boolean = true, pageViewCountTrigger: Long = 3L) =
        AdsInterstitialServiceImpl(adsConfiguration(active, pageViewCountTrigger), SharedPreferencesStore(RuntimeEnvironment.getApplication()))

    @Test
    fun asksForAnAdEveryConfiguredPageCount() {
        val service = service(pageViewCountTrigger = 3L)
        var adsShown = 0

        repeat(7) { service.runAfterInterstitial { adsShown++ } }

        // With a trigger of 3, seven pages reach the count at the third and the sixth page, which
        // gives 2.
        assertEquals(2, adsShown)
    }

    @Test
    fun theCountIsKeptAcrossLaunches() {
        var adsShown = 0
        service(pageViewCountTrigger = 2L).runAfterInterstitial { adsShown++ }
        service(pageViewCountTrigger = 2L).runAfterInterstitial { adsShown++ }

        // Each instance sees one page; the second brings the stored count to 2, which reaches the
        // trigger, so the block runs once.
        assertEquals(1, adsShown)
    }

    @Test
    fun noAdWhenAdsAreOff() {
        val service = service(active = false, pageViewCountTrigger = 1L)
        var adsShown = 0

        repeat(3) { service.runAfterInterstitial { adsShown++ } }

        // With ads inactive, even a trigger of 1 runs the block on none of the three pages.
        assertEquals(0, adsShown)
    }

    @Test
    fun observersAreToldWhenTheAdIsOver() {
        val service = service()
        var finished = 0
        val observer = AdObserver1 { finished++ }
        service.addObserver(observer)

        service.onAdFinished()
        service.removeObserver(observer)
        service.onAdFinished()

        // The second onAdFinished comes after the removal and reaches no observer, so the count
        // stays at 1.
        assertEquals(1, finished)
    }
}
