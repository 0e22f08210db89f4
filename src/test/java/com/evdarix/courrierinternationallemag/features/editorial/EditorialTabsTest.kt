/*
 * Drives a started MainActivity under Robolectric against the back end the base class provides. It
 * checks that a rubric deep link routes to a loaded rubric page, that the menu tab's search field
 * feeds its page only after a debounce, and that the search view model copes with pause/resume and
 * destruction. It also checks that the Mon Courrier tab walls off a reader without account. Every
 * check polls through waitFor, which idles the main looper and sleeps so background loads can
 * land. pages and shownPage search the whole fragment tree for a loaded EditorialContentFragment,
 * and lastVars reads the last script its shadow WebView evaluated, where a query appears as a
 * `query_search` entry.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.torralio.editorial.features.article.ArticleMenuState
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.MonCourrierFragment
import unnamed.PurchaseState
import unnamed.RubricFragment
import unnamed.SearchFragment
import unnamed.requireCoreComponent

/**
 * The editorial tabs and routes through the started app on the `loc` environment: a rubric link opens the
 * rubric page the stand-in serves, the menu tab's search query reaches its page after the debounce, and the Mon
 * Courrier tab shows its connection wall to a reader without account.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EditorialTabsTest : StandInBackEndTest() {

    @Test
    fun aRubricLinkOpensTheRubricPageTheBackEndServes() {
        // The `title` query parameter is what the page's template variables must carry back at the
        // end of this test.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://rubric/culture?title=Culture"))
        // setup() drives the activity through create, start and resume, so the deep link is
        // handled as on a cold start.
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // Polls for a page whose elementId is "culture"; the rubric slug in the link path is that
        // id.
        val page = waitFor(activity) { shownPage(it, "culture") }

        assertNotNull("the rubric page was not shown", page)
        assertTrue(activity.requireCoreComponent().getRouteController().getCurrentFragment() is RubricFragment)
        // shownPage only returns a page whose state is ContentState, so this cast cannot fail once
        // page is non-null.
        val shown = page!!.viewModel.stateLiveData.value as ArticleViewState.ContentState
        assertEquals("Culture", shown.templateVars?.get("title"))
    }

    @Test
    fun aSearchQueryReachesTheMenuPageAfterTheDebounce() {
        // Tab index 3 is the menu tab here, whose route controller's current fragment is a
        // SearchFragment.
        val activity = startOnTab(3)
        val menu = activity.requireCoreComponent().getRouteController().getCurrentFragment() as SearchFragment
        // The menu page is nested, so it is searched from the SearchFragment's child manager
        // rather than the activity's.
        val page = waitFor(activity) { shownPage(menu.childFragmentManager, "tab_menu") }
            ?: error("the menu page was not shown")

        menu.requireView().requireViewById<EditText>(R.id.search_field).setText("europe")
        // idle() runs only the main looper tasks already due, so the debounced search has not
        // fired yet when the next assertion checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The query appears in the evaluated script as the JSON pair "query_search":"europe"; its
        // absence here proves the debounce held it back.
        assertFalse("searched before the debounce", lastVars(page).contains("\"query_search\":\"europe\""))

        // Each poll sleeps 100 ms of real time, which gives the debounce time to pass before the
        // page is checked again.
        val reached = waitFor(activity) { page.takeIf { lastVars(it).contains("\"query_search\":\"europe\"") } }
        assertNotNull("the query did not reach the page", reached)
    }

    @Test
    fun aQueryChangedDuringTheDebounceIsNotSearched() {
        val activity = startOnTab(3)
        val menu = activity.requireCoreComponent().getRouteController().getCurrentFragment() as SearchFragment
        val page = waitFor(activity) { shownPage(menu.childFragmentManager, "tab_menu") } ?: error("the menu page was not shown")
        val field = menu.requireView().requireViewById<EditText>(R.id.search_field)
        val states = mutableListOf<ArticleMenuState>()
        // observeForever collects every SearchState emitted, with no lifecycle owner, so the list
        // shows all queries the view model let through.
        menu.viewModel.searchState.observeForever { states.add(it) }

        field.setText("asi")
        // "asie" replaces "asi" inside the debounce window, so only the later text should be
        // emitted.
        field.setText("asie")
        waitFor(activity) { page.takeIf { lastVars(it).contains("\"query_search\":\"asie\"") } }

        assertTrue(ArticleMenuState.SearchState("asie") in states)
        // Had the debounce let the first text through, SearchState("asi") would be in the list.
        assertFalse(ArticleMenuState.SearchState("asi") in states)
    }

    @Test
    fun aQueryTypedAfterTheScreenWasPausedAndResumedIsStillSearched() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = startOnTab(3, controller.get())
        val menu = activity.requireCoreComponent().getRouteController().getCurrentFragment() as SearchFragment
        val page = waitFor(activity) { shownPage(menu.childFragmentManager, "tab_menu") } ?: error("the menu page was not shown")

        // a dialog over the screen pauses and resumes it without stopping it
        controller.pause().resume()
        // Typed after resume, the query must still reach the page, so the search pipeline has to
        // survive a pause without a stop.
        menu.requireView().requireViewById<EditText>(R.id.search_field).setText("europe")

        assertNotNull("the query did not reach the page", waitFor(activity) { page.takeIf { lastVars(it).contains("\"query_search\":\"europe\"") } })
    }

    @Test
    fun aClosedMenuNoLongerFollowsTheUser() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = startOnTab(3, controller.get())
        // The cast exposes the component's providers, which the interface returned by
        // requireCoreComponent does not offer.
        val graph = activity.requireCoreComponent() as AppComponentImpl
        // The view model is kept past the destroy below so its user value can be read after its
        // screen is gone.
        val closed = (graph.getRouteController().getCurrentFragment() as SearchFragment).viewModel
        controller.pause().stop().destroy()

        runBlocking {
            // Logs in directly through the action handler, with no screen involved; runBlocking
            // waits for the login to finish.
            graph.coroutineActionHandlerProvider.get().process(AuthRequest.LoginRequest("lecteur@example.org", "motdepasse1"), PurchaseState.TryOnce)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(graph.getUserInfoService().getUser().isRegistered())
        // The service now holds a registered user while the destroyed menu's value is not
        // registered, so the menu stopped following user changes once closed.
        assertFalse("the user service still holds the closed menu", closed.currentUser.value!!.isRegistered())
    }

    @Test
    fun theMonCourrierTabShowsTheConnectionWallToAReaderWithoutAccount() {
        // Index 2 selects the Mon Courrier tab; without an account the tab shows its no-account
        // view and hides its container.
        val activity = startOnTab(2)

        val tab = activity.requireCoreComponent().getRouteController().getCurrentFragment() as MonCourrierFragment

        assertEquals(View.VISIBLE, tab.monCourrierNoAccountView.visibility)
        assertEquals(View.GONE, tab.container.visibility)
    }

    /**
     * The default argument builds and sets up a fresh activity, so callers pass one only when they
     * need its controller.
     */
    private fun startOnTab(index: Int, activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        // the tab bar is rebuilt with the served configuration's four tabs once it arrives
        waitFor(activity) { it.requireViewById<BottomNavigationView>(R.id.bottom_navigation).takeIf { bar -> bar.menu.size() == 4 } }
        // The tab item is looked up by view id equal to its index inside the bottom bar, then
        // clicked as a reader would.
        activity.requireViewById<View>(R.id.bottom_navigation).requireViewById<View>(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun lastVars(page: EditorialContentFragment): String =
        shadowOf(page.articleWebView).lastEvaluatedJavascript.orEmpty()

    private fun shownPage(activity: MainActivity, id: String) = shownPage(activity.supportFragmentManager, id)

    private fun shownPage(manager: FragmentManager, id: String): EditorialContentFragment? =
        pages(manager).firstOrNull {
            // A page counts as shown only once all three hold: matching id, a created web view and
            // content state, so callers can read both without null checks.
            it.elementId == id && it.articleWebView != null && it.viewModel.stateLiveData.value is ArticleViewState.ContentState
        }

    private fun pages(manager: FragmentManager): List<EditorialContentFragment> =
        manager.fragments.flatMap { f: Fragment -> listOfNotNull(f as? EditorialContentFragment) + pages(f.childFragmentManager) }

    /** Runs the main looper until [found] gives a result (background work goes on meanwhile), at most 30 s. */
    private fun <T> waitFor(activity: MainActivity, found: (MainActivity) -> T?): T? {
        // 300 rounds of about 100 ms give the 30 s limit; the first non-null result returns at
        // once, and null on timeout lets callers fail with their own message.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            found(activity)?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
