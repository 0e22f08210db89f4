/*
 * Five Robolectric tests of link handling and back navigation. The class setup copies the back
 * end's data to a temp directory and adds a universal link rule to each served configuration
 * before starting the back end. Each test launches MainActivity, with or without a link, then
 * polls with waitFor until the expected screen or started intent appears. Article pages are found
 * by searching every fragment manager, including nested child managers.
 */
package com.evdarix.courrierinternationallemag

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.EditorialContentFragment
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.requireCoreComponent
import java.io.File
import java.nio.file.Files

/**
 * Navigation through the started app: a universal link that matches the configuration's
 * `universal_links.article_regex_named` opens that article, an app-scheme link of an unknown host opens nothing,
 * and back returns from an opened screen to the one before it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NavigationJobsTest {

    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /**
     * Depth-first over the manager's fragments and each one's child manager. It collects every
     * EditorialContentFragment at any depth, parents before their children.
     */
    private fun pages(manager: FragmentManager): List<EditorialContentFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? EditorialContentFragment) + pages(it.childFragmentManager) }

    /** The launch link is routed off the main thread after a one-second delay: idles the main looper until [done] or 5 s. */
    private fun MainActivity.waitFor(done: MainActivity.() -> Boolean): Boolean {
        // Same 5 s bound, 50 × 100 ms. It returns whether done held, so a caller can assert on it
        // or, with a done that is always false, simply wait out the bound.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun MainActivity.showsArticle(id: String) = pages(supportFragmentManager).any { it.elementId == id }

    @Test
    fun aUniversalLinkMatchingTheConfiguredRegexOpensItsArticle() {
        // The path ends in -article-1, which the named group id of the added regex captures as
        // article-1.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsmagazine.example/article/monde/le-premier-article-article-1"))
        val activity = start(link)

        assertTrue("the article of the link was not opened", activity.waitFor { showsArticle("article-1") })
    }

    @Test
    fun aUniversalLinkMatchingNoConfiguredRegexOpensThePageInABrowserTab() {
        // Not under /article/, so the added regex does not match, and the test expects the URL to
        // be handed to another activity.
        val url = "https://www.newsmagazine.example/abonnement?offre=1"
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        var opened: Intent? = null
        // nextStartedActivity removes the recorded intent as it returns it, so also keeps it for
        // the asserts. A null result means nothing has started yet.
        activity.waitFor { shadowOf(this).nextStartedActivity?.also { opened = it } != null }

        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(url, opened?.dataString)
        assertTrue(!activity.showsArticle("article-1"))
    }

    @Test
    fun anAppLinkOfAnUnknownHostOpensNothing() {
        // The id names the same article the regex test opens, so the unknown host alone is what
        // must keep it from opening.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://nowhere?id=article-1")))
        val first = activity.currentScreen()
        assertNotNull(first)

        // the link is handled one second after the start; nothing else is opened by then
        activity.waitFor { false }

        // The very same fragment instance, not merely one of the same class.
        assertSame(first, activity.currentScreen())
        assertTrue(!activity.showsArticle("article-1"))
    }

    @Test
    fun backReturnsFromAnOpenedScreenToThePreviousOne() {
        val activity = start()
        val tabScreen = activity.currentScreen()
        assertNotNull(tabScreen)
        // Opens an article straight through the navigation controller, outside the launch link
        // path, so there is a screen to go back from.
        activity.requireCoreComponent().getNavigationController().openScheme(
            unnamed.SchemeEvent(Uri.parse("newsapp://element?id=article-2"), null, false, false, false), activity)
        // Both conditions together: a different current screen and the article page present, so
        // the back step has something to undo.
        assertTrue(activity.waitFor { currentScreen() !== tabScreen && showsArticle("article-2") })

        // the system back key (the activity's own back handling)
        @Suppress("DEPRECATION") activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // Back must restore the tab screen instance itself and leave the activity open.
        assertSame(tabScreen, activity.currentScreen())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun anAppLinkWithAnEmptyWithSettingsOpensItsScreen() {
        val activity = start()
        // with-settings is present but empty, and the test expects openScheme to accept it and
        // return true.
        val opened = activity.requireCoreComponent().getNavigationController().openScheme(
            unnamed.SchemeEvent(Uri.parse("newsapp://text-size?with-settings="), null, false, false, false), activity)

        assertTrue(opened)
        assertTrue(activity.waitFor { currentScreen() is unnamed.TextSizeSettingsFragment })
    }

    companion object {
        private var backend: PublisherBackend? = null

        /** The stand-in's data with the article universal link regex in each served configuration. */
        private fun dataWithUniversalLinks(): File {
            // A temp copy, so the edits leave the original data directory untouched. stopBackEnd
            // deletes it through the back end's dataDir.
            val copy = Files.createTempDirectory("standin-links").toFile()
            File("stubs/standin/backend/data").copyRecursively(copy)
            // Each subdirectory of app/v1 that holds a configuration.json gets the rule under
            // application.universal_links. Entries without that file are dropped by the isFile
            // filter.
            copy.resolve("app/v1").listFiles()!!.map { it.resolve("configuration.json") }.filter { it.isFile }.forEach {
                val conf = JSONObject(it.readText())
                // getJSONObject throws when a configuration has no application object, which fails
                // the class setup.
                conf.getJSONObject("application").put("universal_links", JSONObject(mapOf(
                    "article_regex_named" to "^https://www\\.newsmagazine\\.example/article/.*-(?<id>article-[0-9]+)$")))
                it.writeText(conf.toString())
            }
            return copy
        }

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = PublisherBackend(dataWithUniversalLinks()).start()
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            backend?.dataDir?.deleteRecursively()
            System.clearProperty("conf.environment")
        }
    }
}
