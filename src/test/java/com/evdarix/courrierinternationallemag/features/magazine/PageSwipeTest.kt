/*
 * Drives one horizontal swipe through the window's decor view over the first page of the served
 * issue, then checks two outcomes: the pager lands on index 1, and the page fragment records no
 * tap. The page view is awaited until its data is bound and it is laid out, because the touch
 * coordinates come from its window location and size. All events share one down time, so they form
 * a single gesture. The looper is then advanced two seconds so the pager settles before the
 * assertions.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evdarix.courrierinternationallemag.features.editorial.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.PdfPageView
import java.time.Duration

/** The page views take touches, yet a finger swiping across page 1 is no tap and moves the pager on. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [NamedNetworkInfoShadow::class])
class PageSwipeTest : StandInBackEndTest() {

    @Test
    fun aHorizontalSwipeIsNoTapAndMovesToTheNextPage() {
        val reader = openServedIssueSignedIn()
        val pages = reader.readerPages()
        // Tag 0 is the first page's view. A width of 0 means it is not laid out yet, which would
        // put every touch at the window's left edge.
        val page = waitFor { (pages.pdfViewer.viewPager.findViewWithTag<View>(0) as? PdfPageView)?.takeIf { it.pageData != null && it.width > 0 } }!!
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val y = at[1] + page.height / 2f
        val down = SystemClock.uptimeMillis()
        // a finger from 80 % to 20 % of the page's width in ten moves, 10 ms apart
        fun touch(action: Int, i: Int) = reader.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(down, down + 10L * i, action, at[0] + page.width * (0.8f - 0.06f * i), y, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        // Each move shifts the finger 6 % of the width leftwards and comes 10 ms after the one
        // before. At i = 10 the finger is at 0.8 − 0.6 = 0.2 of the width.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i)
        touch(MotionEvent.ACTION_UP, 10)
        // After the release the pager moves to its item by animation, and two seconds of looper
        // time let it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(1, pages.pdfViewer.viewPager.currentItem)
        // -1 means no page has been reported as tapped.
        assertEquals("the swipe was taken for a tap", -1, pages.lastTappedPage)
    }
}
