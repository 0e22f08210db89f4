/*
 * Checks that the app's prefetch places a hidden WebView on the main screen and loads the
 * prefetched page into it. Before the class, a back end is started on a temporary copy of the
 * data. A prefetch page is written into that copy, and the configuration is republished with a
 * prefetch entry pointing at the page. The test then polls the main screen's root container,
 * running the looper and sleeping between rounds, and reads what the WebView received from its
 * Robolectric shadow.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The prefetch: CriApplication starts PrefetchManager.prefetch, which, a few seconds after the start, fetches
 * the configuration's `prefetch.prefetch_webview` page from the stand-in and loads it, in the configured template it
 * names, into a hidden WebView of the main screen so that its assets are cached.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PrefetchTest {

    @Test
    fun thePrefetchLoadsTheServedPageInItsConfiguredTemplate() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.requireViewById<ViewGroup>(R.id.root_container)

        var hidden: WebView? = null
        // The prefetch waits 4 s after the start, then fetches off the main thread.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only direct children of the root container are searched.
            hidden = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<WebView>().firstOrNull()
            if (hidden != null) return@repeat
            Thread.sleep(100)
        }

        assertNotNull("no prefetch WebView was added", hidden)
        // The shadow keeps the last loadDataWithBaseURL call, with both the HTML and the base URL.
        val loaded = shadowOf(hidden!!).lastLoadDataWithBaseURL
        // the configuration's `page` template
        assertTrue(loaded.data.contains("updateApplicationVars: function"))
        // The base URL is the one set in the page's JSON.
        assertEquals("https://127.0.0.1:8080/", loaded.baseUrl)
    }

    companion object {
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            val data = Files.createTempDirectory("prefetch").toFile()
            // Copied so that the page written below and the republished configuration stay out of
            // the stubs directory.
            File("stubs/standin/backend/data").copyRecursively(data)
            backend = PublisherBackend(data).start()
            // The page is written as a .json file under the path its URL in the configuration
            // names. Its template_id selects the template the HTML is built from.
            File(data, "app/v1/prefetch/webview.json").apply { parentFile.mkdirs() }.writeText(
                """{"metadata": {"hash": "prefetch-1"}, "template_id": "page", "base_url": "https://127.0.0.1:8080/",
                   "template_vars": {"title": "Préchargement"}}"""
            )
            val served = File(data, "app/v1/free-android-phone/configuration.json").readText()
            // replaceFirst inserts the prefetch block as the first entry of the application
            // object, keeping the rest of the served configuration as it was.
            backend!!.publishConfiguration(
                "free-android-phone",
                served.replaceFirst("\"application\": {",
                    "\"application\": {\"prefetch\": {\"prefetch_webview\": \"https://127.0.0.1:8080/app/v1/prefetch/webview\"},")
            )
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
