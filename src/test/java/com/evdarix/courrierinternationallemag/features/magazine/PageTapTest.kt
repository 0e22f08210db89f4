/*
 * Taps pages of the served issue through the window as a finger would, then follows what each tap
 * adds to the reader root's child fragment manager: nothing for page 1, the article lightbox for
 * page 2, and a web view fragment for page 3's link. tapPage moves the pager first and waits for
 * the page view's layout, because the tap point is that view's centre in window coordinates.
 * firstWebView finds the lightbox's web view so that the loaded HTML can be read from its
 * Robolectric shadow. The three taps run in order in one test, and the lightbox is closed before
 * page 3 is tapped.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.evdarix.courrierinternationallemag.features.editorial.waitFor
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity
import com.ixtazo.twipe_sdk.internal.ui.web.ArticleWebViewArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.HtmlPageFragment
import unnamed.WebViewFragment

/**
 * A tap on a magazine page, from the app's start, on the served issue: a finger's tap in the middle of
 * page 2 opens its article (content 4001) in the lightbox over the reader, whose close button brings page 2 back; a
 * tap on page 1, which has no article area, opens nothing; a tap on page 3, whose area holds a link and no text,
 * opens that link in the reader's web view.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [NamedNetworkInfoShadow::class])
class PageTapTest : StandInBackEndTest() {

    /** Shows page [index] and taps as a finger does (down, then up 50 ms later) at the centre of its view. */
    private fun ReaderRootActivity.tapPage(pages: HtmlPageFragment, index: Int) {
        pages.pdfViewer.viewPager.currentItem = index
        // Page views carry their pager index as tag. Waiting for a non-zero width keeps the tap
        // from landing at the window's origin.
        val page = waitFor { pages.pdfViewer.viewPager.findViewWithTag<View>(index)?.takeIf { it.width > 0 } }!!
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Both events carry the same down time. The 50 ms between down and up keeps the gesture
        // far shorter than a long press.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
            val event = MotionEvent.obtain(down, time, action, at[0] + page.width / 2f, at[1] + page.height / 2f, 0)
            window.decorView.dispatchTouchEvent(event)
            // obtain takes events from a shared pool, so each one is handed back once dispatched.
            event.recycle()
        }
        // Running the queued main-thread work lets the reader react to the tap before the caller
        // looks for new fragments.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first: returns this view if it is a WebView, otherwise the first WebView found among
     * its children in order. Returns null when there is none.
     */
    private fun View.firstWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.firstWebView() }

    @Test
    fun aTapOpensTheArticleUnderItOrItsLink() {
        val reader = openServedIssueSignedIn()
        val pages = reader.readerPages()
        val opened = reader.readerRoot().childFragmentManager

        reader.tapPage(pages, 0)
        // Page 1 has no article area, so neither the lightbox nor the link viewer is added.
        assertNull(opened.findFragmentByTag("lightbox"))
        assertNull(opened.findFragmentByTag("imageviewer"))

        reader.tapPage(pages, 1)
        val lightbox = waitFor { opened.findFragmentByTag("lightbox")?.takeIf { it.isVisible } }!!
        assertEquals("unnamed.ArticleLightBoxFragment", lightbox.javaClass.name)
        // The shadow keeps the web view's last loadDataWithBaseURL call, so its data is the
        // article HTML the lightbox loaded.
        val html = waitFor { lightbox.requireView().firstWebView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(html.toString(), html!!.contains("Texte de l'article"))
        val buttons = (lightbox as unnamed.ArticleLightBoxFragment).binding
        assertFalse(buttons.buttonBack.isEnabled)
        assertFalse(buttons.buttonForward.isEnabled)
        buttons.buttonClose.performClick()
        // Closing removes the lightbox fragment later, so the wait polls until the tag is gone.
        // The pager then still shows index 1, page 2.
        assertNotNull(waitFor { opened.takeIf { it.findFragmentByTag("lightbox") == null } })
        assertEquals(1, pages.pdfViewer.viewPager.currentItem)

        reader.tapPage(pages, 2)
        val link = waitFor { opened.findFragmentByTag("imageviewer") as? WebViewFragment }!!
        // The link viewer gets its target through a parcelable argument under this key.
        val arguments = link.requireArguments().getParcelable<ArticleWebViewArguments>(".ArticleWebViewFragment.KEY_ARGUMENTS")
        assertEquals("https://www.newsmagazine.example/offre", arguments?.url)
    }

}
