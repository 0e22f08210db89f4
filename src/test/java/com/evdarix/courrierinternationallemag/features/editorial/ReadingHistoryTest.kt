/*
 * Opens an article through a deep link, reports reading progress through the page's JavaScript
 * bridge, and checks the history service, the file it saves under the app's files directory, and
 * the read statuses sent back to the page. A second test writes that file by hand, with entries of
 * known age, and reads it through the repository that the app's component graph builds. Because
 * saving and loading run in the background, both tests poll with waitUntil, which runs the main
 * looper between checks.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.ContentKind
import unnamed.AppComponentImpl
import com.evdarix.courrierinternationallemag.application.CriApplication
import unnamed.RouteBridge
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The reading history through the started app: an article the reader reads is kept with where the reader
 * stopped (the page reports it through its JavaScript bridge), saved on the device and told as read to a page that
 * asks; entries read more than 30 days ago are dropped when the saved history is read back.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReadingHistoryTest : StandInBackEndTest() {

    /**
     * A getter, so the path is built again on each use from the application of the current test.
     */
    private val historyFile get() = File(RuntimeEnvironment.getApplication().filesDir, "reading-history")

    @Test
    fun aReadArticleIsKeptSavedAndShownAsReadToThePage() {
        val page = openArticle("article-1")

        // Reports 40 percent read with anchor p2; the renderer read next must carry these same two
        // values.
        postFromPage(page, """{"action":"editorial.articleReadingStatus","parameters":{"percent":40,"anchor":"p2"}}""")

        val kept = page.readingHistoryService.createRenderer("article-1", ContentKind.ARTICLE)
        assertNotNull("the read article was not kept", kept)
        assertEquals(40, kept!!.readingData.value)
        assertEquals("p2", kept.readingData.anchor)
        // Saving to the device happens after the in-memory update, so the test waits until the
        // file both exists and names the article.
        waitUntil { historyFile.exists() && historyFile.readText().contains("article-1") }
        assertTrue("the history was not saved", historyFile.readText().contains("article-1"))

        // the page asks which of the articles it lists were read
        postFromPage(page, """{"action":"editorial.readHistoryStatus","parameters":{"elements":[{"elementId":"article-1","elementType":"article"},{"elementId":"article-2","elementType":"article"}]}}""")
        // The answer lists statuses in the order they were asked for; article-2 was never reported
        // read, so its status is false.
        assertEquals(
            "lmd.updateReadHistoryStatus([{\"id\":\"article-1\",\"type\":\"article\",\"status\":true},{\"id\":\"article-2\",\"type\":\"article\",\"status\":false}])",
            shadowOf(page.articleWebView).lastEvaluatedJavascript
        )
    }

    @Test
    fun entriesReadMoreThanThirtyDaysAgoAreDropped() {
        // the emulated device's clock (android.icu's Calendar reads it) is set to today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // One entry 31 days old and one 29 days old, on either side of the 30-day limit: article-2
        // must be dropped and article-3 kept.
        historyFile.writeText("[" + entry("article-2", 31) + "," + entry("article-3", 29) + "]")

        // the store the app's graph makes reads the saved history back
        val store = ((RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl).readingHistoryRepository()
        // Waits for the kept entry, not the dropped one, because article-2 also reads as absent
        // before the file has been loaded at all.
        waitUntil { store.createRenderer("article-3", ContentKind.ARTICLE) != null }

        assertNotNull(store.createRenderer("article-3", ContentKind.ARTICLE))
        assertNull(store.createRenderer("article-2", ContentKind.ARTICLE))
    }

    /** A stored entry as the app writes it, read [daysAgo] days ago. */
    private fun entry(id: String, daysAgo: Long): String {
        // The date is formatted as year-month-day, T, time, then a literal Z, taken daysAgo whole
        // days before now; for example 31 gives a date 31 × 86,400,000 ms back.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)))
        // Each entry carries its content type as an array and a reading value of 10, with no
        // anchor.
        return """{"id":"$id","elementContentType":["article"],"readingDate":"$date","readingData":{"value":10}}"""
    }

    /** Posts [message] through the page's JavaScript bridge, as the article's page script does. */
    private fun postFromPage(page: EditorialContentFragment, message: String) {
        (shadowOf(page.articleWebView).getJavascriptInterface("LMDAndroid") as RouteBridge).lmdHandleAction(message)
        // Idling the main looper runs the work the bridge call posted, so the asserts that follow
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openArticle(id: String): EditorialContentFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=$id"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var page: EditorialContentFragment? = null
        waitUntil {
            // A page counts as shown only once its id matches, its web view exists and its view
            // model holds content; a page that is still loading is skipped.
            page = pages(activity.supportFragmentManager).firstOrNull {
                it.elementId == id && it.articleWebView != null && it.viewModel.stateLiveData.value is ArticleViewState.ContentState
            }
            page != null
        }
        return checkNotNull(page) { "the article $id was not shown" }
    }

    /**
     * Recurses depth-first through every child fragment manager, because the article page sits
     * inside nested fragments.
     */
    private fun pages(manager: FragmentManager): List<EditorialContentFragment> =
        manager.fragments.flatMap { f: Fragment -> listOfNotNull(f as? EditorialContentFragment) + pages(f.childFragmentManager) }

    /** Runs the main looper until [done] (background work goes on meanwhile), at most 10 s. */
    private fun waitUntil(done: () -> Boolean) {
        // 100 rounds of 100 ms, about 10 s; on timeout it returns without failing, and the assert
        // that follows reports the problem.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }
}
