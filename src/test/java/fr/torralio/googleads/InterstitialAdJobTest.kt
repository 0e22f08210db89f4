/*
 * Runs the whole app under Robolectric against a local PublisherBackend whose configuration has
 * Google Ads turned on, then drives the interstitial by hand. The companion starts the back end
 * once for the class and sets the conf.environment property. The test opens an article from a deep
 * link, calls showInterstitial and catches the started GoogleAdsActivity intent. It then builds
 * that activity and waits for it to finish, with waitFor and shownArticle polling because the
 * loading runs off the main thread.
 */
package fr.torralio.googleads

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AdFormat
import unnamed.AppComponentImpl
import java.io.File
import java.nio.file.Files

/**
 * The interstitial in the started app, with the served configuration turning Google Ads on (an
 * interstitial at every page): an article page asks for the interstitial, the ads screen opens, the ad fails to
 * load (the ads SDK stand-in fetches none) and the screen closes, so the article shows.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class InterstitialAdJobTest {

    /**
     * Walks the fragment tree depth-first: it takes each EditorialContentFragment at one level,
     * then recurses into every fragment's child manager.
     */
    private fun pages(manager: FragmentManager): List<EditorialContentFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? EditorialContentFragment) + pages(it.childFragmentManager) }

    /**
     * An article counts as shown only once its view model holds ContentState, not just once its
     * fragment exists.
     */
    private fun shownArticle(activity: MainActivity, id: String) = pages(activity.supportFragmentManager).firstOrNull {
        it.elementId == id && it.viewModel.stateLiveData.value is ArticleViewState.ContentState
    }

    /** Idles the main looper until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Runs at most 100 rounds of 100 ms, idling the main looper first so that posted results
        // land before done is checked.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun aFailedAdLoadLetsTheArticleShow() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(waitFor { shownArticle(main, "article-1") != null })
        val app = RuntimeEnvironment.getApplication() as CriApplication

        // what the article page does when it becomes visible with interstitials on
        (app.state as AppComponentImpl).editorialAdsHandler().showInterstitial()
        var adsScreen: Intent? = null
        // nextStartedActivity consumes the intent, so the intent is saved into adsScreen the
        // moment it is seen.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { adsScreen = it } != null })
        assertEquals(GoogleAdsActivity::class.java.name, adsScreen!!.component?.className)
        // The default of -1 makes a missing extra fail against the INTERSTITIAL ordinal.
        assertEquals(AdFormat.INTERSTITIAL.ordinal, adsScreen!!.getIntExtra("google_ads_mode", -1))

        val ads = Robolectric.buildActivity(GoogleAdsActivity::class.java, adsScreen).setup().get()

        assertTrue(waitFor { ads.isFinishing })
        assertNotNull(shownArticle(main, "article-1"))
    }

    companion object {
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            val data = Files.createTempDirectory("ads-data").toFile()
            // Copies the data to a temporary directory so the configuration can be rewritten
            // without changing the files under stubs.
            File("stubs/standin/backend/data").copyRecursively(data)
            val configuration = File(data, "app/v1/free-android-phone/configuration.json")
            // Replaces the first third_parties opening brace with itself plus a google_ads block.
            // The trailing comma joins the new block to the object's existing members, so the file
            // stays valid JSON.
            configuration.writeText(configuration.readText().replaceFirst(Regex("\"third_parties\"\\s*:\\s*\\{"),
                """"third_parties": {"google_ads": {"active": true, "non_personalized_ads": true,
                "interstitial": {"unit_id": "/1234/interstitial", "page_view_count_trigger": 1}}, """))
            backend = PublisherBackend(data).start()
            // The property is set only after the back end is up and is cleared in stopBackEnd, so
            // it does not carry over to later test classes in the same JVM.
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            System.clearProperty("conf.environment")
        }
    }
}
