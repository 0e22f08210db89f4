/*
 * Opens the served issue as a signed-in reader through openServedIssueSignedIn, then draws the
 * reader's whole window into a bitmap and cuts out the part covered by the PDF viewer. A page
 * counts as drawn when that part holds more than 50 dark pixels. Native graphics mode makes the
 * drawing produce real pixels. Each capture is also written to a PNG under target.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.evdarix.courrierinternationallemag.features.editorial.waitFor
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.backend.StandInBackEndTest
import unnamed.HtmlPageFragment
import java.io.File

/**
 * The reader's pages from the app's start: a signed-in reader's `magazine` link opens the reader, whose
 * page viewer draws page 1 from its downloaded PDF (the page's dark "Page 1" text in the screen's pixels); moving to
 * the next page draws page 2.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [NamedNetworkInfoShadow::class])
class MagazinePagesTest : StandInBackEndTest() {

    /** The screen's pixels over the page viewer; saved as [png] to look at. */
    private fun ReaderRootActivity.pagePixels(pages: HtmlPageFragment, png: String): Bitmap {
        val root = window.decorView
        // The whole decor view is drawn, because the viewer's content appears only when drawn as
        // part of its window.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        File("target").mkdirs()
        // Each capture overwrites the PNG of the same name, so the file always shows the latest
        // attempt.
        File("target/$png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val at = IntArray(2).also { pages.pdfViewer.getLocationInWindow(it) }
        // The viewer's window location and size give the crop; for example a viewer at (0, 200)
        // that is 480 × 600 gives the rows from 200 to 799.
        return Bitmap.createBitmap(screen, at[0], at[1], pages.pdfViewer.width, pages.pdfViewer.height)
    }

    private fun Bitmap.darkPixels(): Int {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        // A pixel is dark when its red, green and blue values sum to under 200; black gives 0 and
        // counts, while grey 70 gives 210 and does not.
        return pixels.count { Color.red(it) + Color.green(it) + Color.blue(it) < 200 }
    }

    @Test
    fun theReaderDrawsPageOneFromItsPdfAndThenPageTwo() {
        val reader = openServedIssueSignedIn()
        val pages = reader.readerPages()

        // waitFor repeats the capture until the viewer has drawn page 1, since rendering is not
        // done on the first frame.
        val pageOne = waitFor { reader.pagePixels(pages, "reader-page1.png").takeIf { it.darkPixels() > 50 } }
        assertNotNull("page 1 was not drawn", pageOne)

        pages.pdfViewer.viewPager.currentItem = 1
        // Page two must also differ from page one, so a frame still showing page 1 is not taken
        // for it.
        val pageTwo = waitFor { reader.pagePixels(pages, "reader-page2.png").takeIf { it.darkPixels() > 50 && !it.sameAs(pageOne) } }
        assertNotNull("page 2 was not drawn", pageTwo)
        // currentPage counts from zero, so 1 is the second page.
        assertEquals(1, pages.currentPage)
        assertTrue(pageTwo!!.darkPixels() > 50)
    }
}
