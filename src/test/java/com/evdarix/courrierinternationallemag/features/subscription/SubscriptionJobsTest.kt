/*
 * Exercises subscription flows through a started MainActivity under Robolectric against the back
 * end the base class provides. These are the authentication and redirect walls, the subscription
 * and paywall screens, the store purchase path and purchase restore. Pages are driven by calling
 * the "LMDAndroid" JavaScript interface straight from Kotlin with the JSON a page's script would
 * post, and results are read from view models and the user info service. Several tests recreate
 * the activity and check that a surviving view model now points at the new fragment and activity,
 * not the destroyed ones. Every wait goes through waitFor, which advances the main looper's clock
 * as well as real time, so delayed retries get to run.
 */
package com.evdarix.courrierinternationallemag.features.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.features.editorial.shownPage
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.FentenoFragment
import unnamed.IncitementBottomSheetDialogFragment
import unnamed.Presenter
import unnamed.ResultState
import unnamed.RouteBridge
import unnamed.ViewState3
import unnamed.requireCoreComponent
import java.time.Duration
import android.view.View
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.CriApplication
import fr.torralio.foundation.navigation.NavigationInfo
import kotlinx.coroutines.runBlocking
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.AuthStep
import unnamed.BaseError
import unnamed.PurchaseState
import unnamed.RestorePurchaseFragment
import unnamed.SchemeEvent

/**
 * The subscription jobs through the started app on the `loc` environment: the walls an article's page or a
 * subscribe request meet, and the purchase through the store (Google Play Billing, which answers nothing paid here).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SubscriptionJobsTest : StandInBackEndTest() {

    @Test
    fun aFreeUserOnAPremiumArticleMeetsTheWallItsPageAsksFor() {
        // Opens the article through its element deep link, as a notification or a shared link
        // would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The lambda runs with the activity as receiver, hence the bare supportFragmentManager.
        val article = waitFor(activity) { shownPage(supportFragmentManager, "article-1") }!!

        // what the premium article's script posts to the app for a reader without access
        page(article.articleWebView!!)!!.lmdHandleAction(
            """{"action":"core.showAuthenticationIncitement","parameters":{"incitementKey":"article_premium"}}"""
        )

        // The wall is found by its fragment tag; the JSON's incitementKey must come back as the
        // wall's configuration argument.
        val wall = waitFor(activity) { supportFragmentManager.findFragmentByTag("AUTHENTICATION_WALL") }
        assertTrue(wall is IncitementBottomSheetDialogFragment)
        assertEquals("article_premium", wall!!.requireArguments().getString("IncitementFragmentArguments.ARG_CONFIGURATION_NAME"))
        // Showing the wall changes nothing about the user's rights.
        assertFalse(activity.requireCoreComponent().userInfoService().getUserInfo().isSubscriber())
    }

    @Test
    fun aRecreatedWallKeepsItsViewModelPointedAtTheNewWall() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        // The controller is kept so the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val article = waitFor(controller.get()) { shownPage(supportFragmentManager, "article-1") }!!
        page(article.articleWebView!!)!!.lmdHandleAction(
            """{"action":"core.showAuthenticationIncitement","parameters":{"incitementKey":"article_premium"}}"""
        )
        val before = waitFor(controller.get()) { supportFragmentManager.findFragmentByTag("AUTHENTICATION_WALL") as? IncitementBottomSheetDialogFragment }!!

        // recreate() destroys the activity and builds a new one, so the wall found here is the
        // copy the fragment manager restored.
        val after = waitFor(controller.recreate().get()) { supportFragmentManager.findFragmentByTag("AUTHENTICATION_WALL") as? IncitementBottomSheetDialogFragment }!!

        // Same view model instance means it outlived the recreation.
        assertSame(before.viewModel, after.viewModel)
        // fragmentRef must point at the restored wall; a reference to the destroyed one would act
        // on a dead fragment.
        assertSame(after, after.viewModel.fragmentRef.get())
        // its visibility follows the recreated wall
        assertTrue(after.viewModel.fragmentVisibilityManager!!.resumed)
    }

    @Test
    fun theStoreAnswersUnpaidSoAFreeUserStaysFree() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://subscription"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The subscription screen counts as shown once a Presenter has a web view carrying the
        // page interface.
        val screen = waitFor(activity) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull { it.webView?.let(::page) != null } }
        assertNotNull("the subscription page was not shown", screen)

        // what the subscription page posts when the reader picks an offer
        page(screen!!.webView!!)!!.lmdHandleAction(
            """{"action":"subscription.subscribe","parameters":{"productId":"cri_abonnement","planId":"mensuel"}}"""
        )

        // The outcome is only read once the view model's UI state turns into Outcome.
        val outcome = waitFor(activity) { (screen.viewModel.uiState.value as? ViewState3.Outcome)?.subscriptionOutcome }
        // the billing library finds no Play store to connect to
        assertEquals(20, (outcome as ResultState.FailedState).error.code)
        // A failed purchase must leave the user free.
        assertFalse(activity.requireCoreComponent().userInfoService().getUserInfo().isSubscriber())
    }

    @Test
    fun aLoggedInNonSubscriberAskingToSubscribeMeetsTheRedirectWall() {
        // started() waits for the configuration's user section before logging in.
        val activity = started()
        logIn(activity, "lecteur@example.org", "motdepasse1")

        // the subscribe button's deep link, as the toolbar and the settings send it
        activity.requireCoreComponent().getNavigationController()
            .openScheme(SchemeEvent(Uri.parse("newsapp://subscription"), null), activity)

        val wall = waitFor(activity) { supportFragmentManager.findFragmentByTag("SUBSCRIPTION_REDIRECT_WALL") }
        assertTrue(wall is IncitementBottomSheetDialogFragment)
        // The wall is opened in REDIRECT mode, not as the plain authentication wall.
        assertEquals(AuthStep.REDIRECT, wall!!.requireArguments().getSerializable("IncitementFragmentArguments.ARG_INCITEMENT_MODE"))
        // No Presenter anywhere in the tree means the subscription screen itself was never opened.
        assertTrue(all(activity.supportFragmentManager).none { it is Presenter })
    }

    @Test
    fun aLoggedInSubscriberAskingToSubscribeGetsTheSubscriptionScreenWithoutAWall() {
        val activity = started()
        // subscriber = true makes logIn assert this account is a subscriber before the link is
        // sent.
        logIn(activity, "abonne@example.org", "motdepasse2", subscriber = true)

        activity.requireCoreComponent().getNavigationController()
            .openScheme(SchemeEvent(Uri.parse("newsapp://subscription"), null), activity)

        assertNotNull(waitFor(activity) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() })
        // A subscriber goes straight to the screen, so the redirect wall's tag is absent.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SUBSCRIPTION_REDIRECT_WALL"))
    }

    @Test
    fun aRecreatedSubscriptionScreenKeepsItsViewModelPointedAtTheNewScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://subscription"))).setup()
        val before = waitFor(controller.get()) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() }!!

        // The Presenter found after recreate() belongs to the new activity's fragment tree.
        val after = waitFor(controller.recreate().get()) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() }!!

        assertSame(before.viewModel, after.viewModel)
        assertSame(after, after.viewModel.fragmentRef.get())
    }

    @Test
    fun thePaywallLinkFallsBackToTheAppsOwnOfferWhenThePaywallSdkHasNone() {
        // The link names a presentation the paywall fragment asks for before falling back.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://ply/presentations/offre-printemps"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // The FentenoFragment is the paywall screen the link opens first.
        val paywall = waitFor(activity) { all(supportFragmentManager).filterIsInstance<FentenoFragment>().firstOrNull() }
        assertNotNull("the paywall screen was not opened", paywall)
        // the SDK stand-in answers the presentation request with none
        val offer = waitFor(activity) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() }
        assertNotNull("the app's subscription offer was not shown", offer)
        // Showing either offer screen leaves the user free.
        assertFalse(activity.user().isSubscriber())
    }

    @Test
    fun aRecreatedPaywallKeepsItsViewModelPointedAtTheNewScreenAndActivity() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://ply/presentations/offre-printemps"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val before = waitFor(controller.get()) { all(supportFragmentManager).filterIsInstance<FentenoFragment>().firstOrNull() }!!

        val activity = controller.recreate().get()
        val after = waitFor(activity) { all(supportFragmentManager).filterIsInstance<FentenoFragment>().firstOrNull() }!!

        assertSame(before.viewModel, after.viewModel)
        // The view model's fragment reference follows the new screen.
        assertSame(after, after.viewModel.fragmentRef.get())
        // the activity a purchase is made with
        assertSame(activity, after.viewModel.activityRef.get())
    }

    @Test
    fun restoringWithoutAPurchaseSaysTheSubscriptionCannotBeFound() {
        val activity = started()
        // No purchase is reported to the store here, so restore has nothing to send.
        TestStore.install(activity)

        val outcome = restore(activity)

        val error = (outcome as ResultState.FailureState).error
        assertEquals("Impossible de récupérer les informations de l’abonnement", error.getTitle())
        // no purchase token to ask the back end about
        assertEquals(113, ((error.userInfo["lmd_error_underlying_error_key"]) as BaseError).code)
        assertFalse(activity.user().isSubscriber())
    }

    @Test
    fun aPurchaseTheStoreReportsIsValidatedByTheBackEndAndMakesTheUserASubscriber() {
        val activity = started()
        // The reported token is one the back end accepts as active for this product.
        TestStore.install(activity).report("token-actif-1", "cri_abonnement")

        val outcome = restore(activity)

        // a subscriber without an account is asked to log in or sign up to tie the purchase to one
        assertEquals(ResultState.ShouldLoginOrSignup, outcome)
        assertTrue(activity.user().isSubscriber())
        // Without an account the subscription is held as a guest subscription.
        assertTrue(activity.user().isGuestSubscriber())
    }

    @Test
    fun aPurchaseTheBackEndDoesNotKnowLeavesTheUserFree() {
        val activity = started()
        // The back end does not recognise this token.
        TestStore.install(activity).report("token-inconnu", "cri_abonnement")

        val outcome = restore(activity)

        assertTrue("outcome $outcome", outcome is ResultState.FailureState)
        assertFalse(activity.user().isSubscriber())
    }

    private fun MainActivity.user() = requireCoreComponent().userInfoService().getUserInfo()

    /** The app started on its main screen, with the configuration loaded from the stand-in back end. */
    private fun started(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // conf.user becomes non-null once the served configuration is loaded; login needs it.
        waitFor(activity) { ((application as CriApplication).appComponent as AppComponentImpl).confManagerProvider.get().conf.user }
        return activity
    }

    /** Logs in through the app's own login (as its login screen does) with an account the stand-in knows. */
    private fun logIn(activity: MainActivity, mail: String, password: String, subscriber: Boolean = false) {
        val login = ((activity.application as CriApplication).appComponent as AppComponentImpl).coroutineActionHandlerProvider.get()
        // runBlocking waits for the login call; the user info is then polled because it may update
        // after the call returns.
        runBlocking { login.process(AuthRequest.LoginRequest(mail, password), PurchaseState.TryOnce) }
        waitFor(activity) { user().isLoggedIn().takeIf { it } }
        assertTrue(activity.user().isLoggedIn())
        // The subscriber flag must match what the account is expected to be, so a wrong account
        // choice fails here.
        assertEquals(subscriber, activity.user().isSubscriber())
    }

    /** Opens the restore screen as the settings' entry does, taps its button and waits for the outcome it shows. */
    private fun restore(activity: MainActivity): ResultState? {
        // NavigationInfo with all three values null opens the screen with no extra context, as the
        // settings entry does.
        activity.requireCoreComponent().getNavigationController().openRestorePurchase(NavigationInfo(null, null, null))
        // Only a RestorePurchaseFragment with a created view can have its button clicked.
        val screen = waitFor(activity) { all(supportFragmentManager).filterIsInstance<RestorePurchaseFragment>().firstOrNull { it.view != null } }!!
        screen.requireView().requireViewById<View>(R.id.button_restore).performClick()
        // The outcome arrives once the restore finishes, after any retries the view model runs.
        return waitFor(activity) { (screen.viewModel.stateLiveData.value as? ViewState3.Outcome)?.subscriptionOutcome }
    }

    /** The JavaScript interface through which a page's script posts its actions to the app. */
    private fun page(webView: android.webkit.WebView): RouteBridge? =
        shadowOf(webView).getJavascriptInterface("LMDAndroid") as? RouteBridge

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Runs the main looper until [find] gives something (background work answers meanwhile), at most 30 s. */
    private fun <T> waitFor(activity: MainActivity, find: MainActivity.() -> T?): T? {
        // 300 rounds give up to 30 s of both looper clock and real time before returning null.
        repeat(300) {
            // the receipt check waits between its retries: let the main looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null result of find, run with the activity as receiver, ends the wait.
            activity.find()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
