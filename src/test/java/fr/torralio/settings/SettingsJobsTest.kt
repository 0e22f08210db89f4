/*
 * Drives the real MainActivity under Robolectric through the settings screens, starting each test
 * from a deep link with start and reading the screen shown through the route controller with
 * currentScreen. Because screens fill in after background work, every lookup goes through waitFor,
 * which idles the main looper and polls until a value appears. Rows are clicked through tap, which
 * lays out the recycler so the row's view holder exists, and the text size slider is moved by
 * touchAt sending real touch events. The theme and view model tests also rebuild or recreate the
 * activity to check what survives.
 */
package fr.torralio.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.features.editorial.shownPage
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.settings.features.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.ConditionsFragment
import unnamed.DisplaySettingsFragment
import unnamed.LicensesFragment
import unnamed.ListAdapter
import unnamed.TextSizeSettingsFragment
import unnamed.requireCoreComponent

/**
 * The settings jobs through the started app on the `loc` environment: the settings screen opened by its
 * deep link lists its rows, the appearance row opens the display screen whose theme choice is kept for the next
 * start, and the text size chosen on its screen reaches the article web views.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsJobsTest : StandInBackEndTest() {

    @Test
    fun theSettingsScreenListsTheSignInRowsForASignedOutReader() {
        val activity = start("newsapp://settings")
        // The settings fragment can be current before its list is filled, so the predicate waits
        // for non-empty rows; if none appear in time, waitFor gives null and the !! fails the
        // test.
        val settings = activity.waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!

        val titles = settings.rows().map { it.title }
        // Only the first three titles are checked in order; the rest need only be present
        // somewhere in the list.
        assertEquals(listOf("Mon compte", "Se connecter", "Créer un compte"), titles.take(3))
        assertTrue(titles.containsAll(listOf("Notifications", "Taille de la police", "Apparence", "FAQ")))
    }

    @Test
    fun theConditionsRowOpensTheConditionsAndTheirLicencesEntryTheLicences() {
        val activity = start("newsapp://settings")
        val settings = activity.waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!
        settings.tap("Conditions et confidentialité")
        val conditions = activity.waitFor { currentScreen() as? ConditionsFragment }!!

        conditions.requireView().requireViewById<android.view.View>(com.evdarix.courrierinternationallemag.R.id.text_view_licenses).performClick()

        assertNotNull(activity.waitFor { currentScreen() as? LicensesFragment })
    }

    @Test
    fun theLicencesNavigatorTellsASignedOutReaderIsNotLoggedInAndStaysOnTheLicences() {
        val activity = start("newsapp://settings")
        val settings = activity.waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!
        settings.tap("Conditions et confidentialité")
        activity.waitFor { currentScreen() as? ConditionsFragment }!!.requireView()
            .requireViewById<android.view.View>(com.evdarix.courrierinternationallemag.R.id.text_view_licenses).performClick()
        val licences = activity.waitFor { currentScreen() as? LicensesFragment }!!

        // After the check, idling lets any navigation the check posted run, so the same-instance
        // assertion proves the screen did not move.
        assertFalse(licences.navigator.isLoggedIn())
        idle()
        assertSame(licences, activity.currentScreen())
    }

    @Test
    fun theThemeChosenInTheSettingsIsAppliedAgainAtTheNextStart() {
        val activity = start("newsapp://settings")
        val settings = activity.waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!
        settings.tap("Apparence")
        val display = activity.waitFor { currentScreen() as? DisplaySettingsFragment }!!

        display.darkModeItemLayout.performClick()
        idle()
        assertTrue(display.darkModeRadioButton.isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // next start: the default mode is gone with the process, the stored choice brings it back
        activity.finish()
        // Clearing the process-wide mode means the assertion below can only pass if the new
        // activity's start reapplies the stored choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theChosenTextSizeReachesTheOpenArticle() {
        // The article is opened first so its web view exists to receive the script sent when the
        // text size changes.
        val reader = start("newsapp://element?id=article-1")
        val article = reader.waitFor { shownPage(supportFragmentManager, "article-1") }!!

        val activity = start("newsapp://text-size")
        val textSize = activity.waitFor { currentScreen() as? TextSizeSettingsFragment }!!
        // The slider is enabled only after the custom mode is chosen, which the next assertion
        // confirms before touching it.
        textSize.customModeItemLayout.performClick()
        idle()
        assertTrue(textSize.textSizeSlider.isEnabled)
        // A fraction of 1 touches the right end of the track, so the slider takes its highest
        // value.
        textSize.textSizeSlider.touchAt(1f)
        idle()

        assertEquals("s7", textSize.viewModel.textSizeManager.getCurrentTextSize().clazz)
        // Only the last evaluated script is kept, so it must be the update carrying the new size
        // class.
        val sent = shadowOf(article.articleWebView).lastEvaluatedJavascript
        assertNotNull(sent)
        assertTrue(sent, sent.startsWith("lmd.updateApplicationVars(") && sent.contains("s7"))
    }

    @Test
    fun aRecreatedTextSizeScreenKeepsItsViewModelPointedAtIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://text-size"))).setup()
        // Walks each fragment's child manager recursively, because the text size fragment may sit
        // inside another fragment.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val before = controller.get().waitFor { all(supportFragmentManager).filterIsInstance<TextSizeSettingsFragment>().firstOrNull { it.view != null } }!!

        // The same controller is recreated, so the view model can outlive the old fragment while a
        // new fragment is built.
        val activity = controller.recreate().get()
        val after = activity.waitFor { all(supportFragmentManager).filterIsInstance<TextSizeSettingsFragment>().firstOrNull { it.view != null } }!!

        assertSame(before.viewModel, after.viewModel)
        // The view model must now reference the new fragment, not the destroyed one.
        assertSame(after, after.viewModel.fragmentRef.get())
        // its visibility follows the recreated screen
        assertTrue(after.viewModel.fragmentVisibilityManager!!.resumed)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(uri: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /** Idles the main looper until [found] gives a value (work runs off the main thread too), at most 10 s. */
    private fun <T> MainActivity.waitFor(found: MainActivity.() -> T?): T? {
        // Each try idles first so posted work lands, then sleeps to give background threads time;
        // after the last try it gives null.
        repeat(100) {
            idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /**
     * Throws ClassCastException if the recycler's adapter is not ListAdapter.
     */
    private fun SettingsFragment.rows() = (recyclerView.adapter as ListAdapter).items

    /** Taps the settings row titled [title] as the reader would. */
    private fun SettingsFragment.tap(title: String) {
        // indexOfFirst gives -1 for an unknown title; no view holder is then found and the !!
        // below fails.
        val position = rows().indexOfFirst { it.title == title }
        recyclerView.scrollToPosition(position)
        // Nothing lays out the recycler by itself here, so it is measured and laid out by hand;
        // the 6000 px height leaves room to bind many rows at once.
        recyclerView.measure(exactly(1080), exactly(6000))
        recyclerView.layout(0, 0, 1080, 6000)
        recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    private fun com.google.android.material.slider.Slider.touchAt(fraction: Float) {
        // x is measured from the left padding across the track; with paddingLeft 20, paddingRight
        // 20, width 1000 and fraction 1, x = 20 + 960 = 980.
        val x = paddingLeft + (width - paddingLeft - paddingRight) * fraction
        val time = SystemClock.uptimeMillis()
        // A down then an up 50 ms later at the same point, vertically centred, makes a tap that
        // sets the value there.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, height / 2f, 0))
    }
}
