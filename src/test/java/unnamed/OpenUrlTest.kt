/*
 * Drives MainActivity with app-scheme links against a local publisher back end and checks where
 * each URL ends up. Before the class, the back end's data is copied to a temporary folder, the
 * back end is started, the free phone configuration is republished with an internal-domains
 * pattern added, and a system property selects that configuration's environment; after the class
 * the back end is stopped and the property cleared. open builds the activity from an ACTION_VIEW
 * link that wraps the URL, then pumps the main looper until the routing has had time to finish.
 */
package unnamed

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import java.io.File
import java.nio.file.Files

/**
 * Opening a URL: an `open-url` link of the app scheme goes through DeeplinkRouter to
 * NavigationControllerImpl.openUrl; a URL of a domain the configuration's `custom_browser.internal_domains` names opens
 * the in-app browser (CustomBrowserFragment), any other one the outside browser (a Custom Tab, an ACTION_VIEW intent).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenUrlTest {

    private fun open(url: String): MainActivity {
        // Uri.encode escapes the target's colon, slashes and any query, so the whole URL stays
        // inside the url parameter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://open-url?url=" + Uri.encode(url)))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The link is routed off the main thread after a short delay.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        return activity
    }

    /**
     * The fragment the app's route controller shows now, used to tell the in-app browser from any
     * other screen.
     */
    private fun MainActivity.currentScreen() = requireCoreComponent().getRouteController().getCurrentFragment()

    @Test
    fun aUrlOfAnInternalDomainOpensTheInAppBrowserAnotherTheOutsideBrowser() {
        val internal = open("https://www.newsmagazine.example/article/abc")
        val browser = internal.currentScreen()
        assertTrue("in-app browser expected, was $browser", browser is CustomBrowserFragment)
        assertEquals(
            Uri.parse("https://www.newsmagazine.example/article/abc"),
            browser!!.requireArguments().get("com.lemonde.fr.browser.EXTRA_URI")
        )
        // The in-app browser loads the page, in its embedded form, through its own WebView client.
        val page = (browser as CustomBrowserFragment).webView!!
        // The embedded form shows as an embed=true query added to the requested URL.
        assertEquals("https://www.newsmagazine.example/article/abc?embed=true", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).webViewClient is BrowserWebViewClient)

        val outside = open("https://www.example.org/page")
        // A URL outside the internal domains starts an ACTION_VIEW activity on the unchanged URL
        // and leaves the in-app browser closed.
        val started = shadowOf(outside).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.example.org/page", started.dataString)
        assertTrue(outside.currentScreen() !is CustomBrowserFragment)
    }

    @Test
    fun aPdfLinkTappedInTheInAppBrowserIsDownloaded() {
        val activity = open("https://www.newsmagazine.example/article/abc")
        val page = (activity.currentScreen() as CustomBrowserFragment).webView!!
        // Registers the system downloads provider package with the shadow package manager before
        // the tap.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        val pdf = Uri.parse("https://www.newsmagazine.example/files/guide.pdf")
        // A main-frame GET with a user gesture, as a tap on a link produces.
        val tap = object : WebResourceRequest {
            override fun getUrl() = pdf
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // Calls the browser's own WebView client directly, as the WebView does when a page
        // navigates.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, tap)

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Exactly one download request, for the PDF's URI, shows the link was downloaded.
        assertEquals(1, downloads.requestCount)
        assertEquals(pdf, shadowOf(downloads.getRequest(0)).uri)
    }

    companion object {
        /**
         * Shared by both tests: started once before the class and stopped after it.
         */
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            val data = Files.createTempDirectory("open-url").toFile()
            // The back end serves from a temporary copy and is never given the source folder.
            File("stubs/standin/backend/data").copyRecursively(data)
            backend = PublisherBackend(data).start()
            val served = File(data, "app/v1/free-android-phone/configuration.json").readText()
            backend!!.publishConfiguration(
                "free-android-phone",
                served.replaceFirst("{", """{"custom_browser": {"internal_domains": "newsmagazine\\.example$"},""")
            )
            // Set before any activity is built and cleared after the class, so later test classes
            // run without it.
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
