/*
 * Checks the magazine reader's layout and page slider from the app's start. After the served issue
 * is opened signed in, the test waits until the reader fragment has attached its HTML page
 * fragment. It then reads the header and slider fragments by their container ids and compares
 * their edges with those of the page area. Thumbnails are read from the slider's thumbnail
 * container. The slider is driven by single touch events on its seek bar; the touch helper runs
 * the main looper after each event, so the slider's listeners have acted before the next
 * assertion.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.editorial.waitFor
import com.ixtazo.twipe_sdk.old.ui.hybrid.TWHeaderPhoneDropdownFragment
import com.ixtazo.twipe_sdk.old.ui.reader.TWBottomBarSliderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.HtmlPageFragment
import unnamed.HybridReaderFragment
import unnamed.ReaderRootFragment

/**
 * The magazine reader's header and page slider, from the app's start: a signed-in reader's `magazine` link
 * opens the reader on the served publication (three pages, sections "Cover" and "Page").
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [NamedNetworkInfoShadow::class])
class ReaderHeaderAndSliderTest : StandInBackEndTest() {

    /**
     * Sends one event at x, halfway down the view, with down time and event time both set to now.
     * It then runs the queued main-thread work.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theReaderShowsTheHeaderAboveThePageAndThePageSliderBelowAndTheSliderMovesThePage() {
        val activity = openServedIssueSignedIn()
        // The reader fragment sits under the root fragment, and it counts as ready only once its
        // HTML page fragment is attached.
        val reader = waitFor {
            ((activity.supportFragmentManager.findFragmentByTag("rootTag") as? ReaderRootFragment)
                ?.childFragmentManager?.findFragmentByTag("reader") as? HybridReaderFragment)
                ?.takeIf { it.childFragmentManager.findFragmentByTag("HTML_FRAGMENT_TAG") != null }
        }!!
        val header = reader.childFragmentManager.findFragmentById(R.id.headerFragment) as TWHeaderPhoneDropdownFragment
        val slider = reader.childFragmentManager.findFragmentById(R.id.layout_bottom) as TWBottomBarSliderFragment
        val page = reader.requireView().findViewById<View>(R.id.layout_content)

        // the header, above the page, lists the publication's sections
        assertTrue(header.requireView().isShown && header.requireView().bottom <= page.top)
        assertEquals(listOf("Cover", "Page"), header.spinnerItems.map { it.section.title })
        // the slider, below the page, from page 1 to page 3, with a thumbnail of each page (between two spacers)
        assertTrue(slider.requireView().isShown && slider.requireView().top >= page.bottom)
        assertEquals("3", slider.pageEndNumberView.text.toString())
        // Children 0 and 4 of the container are the spacers, so indices 1 to 3 hold the thumbnails
        // of pages 1 to 3.
        val thumbnails = (1..3).map { slider.thumbContainer.getChildAt(it) }
        assertEquals(listOf("1", "2", "3"), thumbnails.map { it.findViewById<TextView>(R.id.thumbnailPageNumberTextView).text.toString() })
        assertEquals(listOf("Cover", "Page", ""), thumbnails.map { it.findViewById<TextView>(R.id.thumbnailPageCategoryTextView).text.toString() })
        // each thumbnail is its page drawn from the downloaded PDF
        assertTrue(thumbnails.all { it.findViewById<ImageView>(R.id.thumbnailImageView).drawable is BitmapDrawable })

        // dragging the slider to its end shows the thumbnails while it moves, then the last page
        val bar = slider.pagerSeekBar
        // The drag starts 1 px inside the bar's left edge and ends 1 px inside its right edge, so
        // every point stays on the bar.
        touch(bar, MotionEvent.ACTION_DOWN, 1f)
        touch(bar, MotionEvent.ACTION_MOVE, bar.width - 1f)
        // The thumbnail strip is checked while the finger is still down, between the move and the
        // release.
        assertTrue(slider.thumbParentView.isShown)
        touch(bar, MotionEvent.ACTION_UP, bar.width - 1f)
        // currentPage counts from 0, so 2 is the third and last page.
        assertEquals(2, (reader.childFragmentManager.findFragmentByTag("HTML_FRAGMENT_TAG") as HtmlPageFragment).currentPage)
        // Releasing the bar hides the strip as GONE, not INVISIBLE.
        assertEquals(View.GONE, slider.thumbParentView.visibility)
    }
}
