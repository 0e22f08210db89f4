package com.evdarix.courrierinternationallemag.features.editorial

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.user.favorite.Favorite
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
import unnamed.MonCourrierFragment
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.PurchaseState
import unnamed.UserResult
import com.evdarix.courrierinternationallemag.application.CriApplication
import org.robolectric.RuntimeEnvironment
import unnamed.RouteBridge
import unnamed.requireCoreComponent
import java.time.Duration

/**
 * What a reader with an account gets, signed in through the app's login against the stand-in: the Mon
 * Courrier tab shows its page instead of the connection wall, and an article's favourite, added from the article's
 * page, is kept by the account and listed back; a reader without account gets none (the app asks to sign in instead).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FavoritesAndAccountTabTest : StandInBackEndTest() {

    @Test
    fun theMonCourrierTabShowsItsPageToASignedInReader() {
        val activity = start()
        signIn(activity)

        waitFor { activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).takeIf { it.menu.size() == 4 } }
        activity.requireViewById<View>(R.id.bottom_navigation).requireViewById<View>(2).performClick()
        val tab = activity.requireCoreComponent().getRouteController().getCurrentFragment() as MonCourrierFragment
        val page = waitFor { shownPage(tab.childFragmentManager, "mes-rubriques") }

        assertEquals(View.GONE, tab.monCourrierNoAccountView.visibility)
        assertEquals(View.VISIBLE, tab.container.visibility)
        assertNotNull("the tab's page was not shown", page)
        assertEquals("Mes rubriques", (page!!.viewModel.stateLiveData.value as ArticleViewState.ContentState).templateVars?.get("title"))
    }

    @Test
    fun aFavouriteAddedFromAnArticleIsKeptByTheAccountAndListed() {
        val activity = start()
        signIn(activity)
        val page = openArticle(activity, "article-1")
        val favorite = Favorite(id = "article-1", type = "article")

        postFromPage(page, """{"action":"editorial.addFavorite","parameters":{"elementId":"article-1","elementType":"article"}}""")
        waitFor { page.favoritesService.isFavorite(favorite).takeIf { it } }

        assertTrue(page.favoritesService.isFavorite(favorite))
        // the page asks for the statuses of the favourites it shows
        postFromPage(page, """{"action":"editorial.favoritesStatus","parameters":{"elements":[{"elementId":"article-1","elementType":"article"}]}}""")
        assertTrue(shadowOf(page.articleWebView).lastEvaluatedJavascript.startsWith("lmd.updateFavoritesStatusList("))
        assertTrue(shadowOf(page.articleWebView).lastEvaluatedJavascript.contains("\"status\":true"))
        // the account's list, read back from the back end
        runBlocking { page.favoritesService.syncFavorites() }
        assertTrue(page.favoritesService.isFavorite(favorite))
    }

    @Test
    fun aFavouriteAddedFromAnArticleIsConfirmedAsAdded() {
        val activity = start()
        signIn(activity)
        val page = openArticle(activity, "article-1")

        postFromPage(page, """{"action":"editorial.addFavorite","parameters":{"elementId":"article-1","elementType":"article"}}""")

        val message = waitFor { page.requireActivity().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals("L\u2019article a \u00e9t\u00e9 ajout\u00e9 \u00e0 vos favoris", message?.text?.toString())
    }

    @Test
    fun aFavouriteOfAReaderWithoutAccountIsNotSentNorKept() {
        val activity = start()
        val page = openArticle(activity, "article-1")

        postFromPage(page, """{"action":"editorial.addFavorite","parameters":{"elementId":"article-1","elementType":"article"}}""")
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        assertFalse(page.favoritesService.isFavorite(Favorite(id = "article-1", type = "article")))
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the configuration refresh the app starts with is over before a page is opened and acted on
        val updater = ((RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl).configUpdaterProvider.get()
        waitFor { updater.defaultStorageService.getLong(updater.lastUpdateKey, null) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Signs the seeded free reader in through the app's login manager, once the served configuration names the login url. */
    private fun signIn(activity: MainActivity) {
        val component = (RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl
        waitFor { component.confManagerProvider.get().conf.user }
        val result = runBlocking {
            component.coroutineActionHandlerProvider.get().process(AuthRequest.LoginRequest("lecteur@example.org", "motdepasse1"), PurchaseState.TryOnce)
        }
        assertTrue("the login failed: $result", result is UserResult.Success<*>)
        waitFor { activity.takeIf { component.getUserInfoService().getUser().isRegistered() } }
        // the configuration refresh that the sign-in asks for a second later is over before a page is opened
        val updater = component.configUpdaterProvider.get()
        val before = updater.defaultStorageService.getLong(updater.lastUpdateKey, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { updater.defaultStorageService.getLong(updater.lastUpdateKey, null)?.takeIf { it != before } }
    }

    private fun openArticle(activity: MainActivity, id: String): EditorialContentFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=$id"))
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        return checkNotNull(waitFor { shownPage(opened.supportFragmentManager, id) }) { "the article $id was not shown" }
    }
}
