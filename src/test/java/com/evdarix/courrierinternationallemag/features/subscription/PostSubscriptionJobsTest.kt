/*
 * Four Robolectric tests, each starting MainActivity on a deep link and then acting as the reader
 * or the paywall SDK would. The paywall tests share paywall(), which waits for the configuration
 * and for both the paywall fragment and the app's offer. They also share paywallAction, which
 * posts an action to the interceptor the app registered and collects the booleans the app answers
 * with. Screens are found anywhere in the fragment tree with all and polled with waitFor, which
 * runs the main looper in 100 ms steps. A test that expects a screen never to appear polls with
 * fewer tries to keep passing runs short.
 */
package com.evdarix.courrierinternationallemag.features.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.editorial.shownPage
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYPaywallActionListener
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.AuthenticationFragment
import unnamed.ChangePasswordState
import unnamed.FentenoFragment
import unnamed.IncitementBottomSheetDialogFragment
import unnamed.PaywallEvents
import unnamed.PostSubscriptionFragment
import unnamed.Presenter
import unnamed.PurchaseState
import unnamed.RouteBridge
import unnamed.requireCoreComponent
import java.time.Duration

/**
 * Post-subscription: a purchase made on the paywall by a reader without an account leads to the screen that
 * asks for an account to tie it to. The paywall SDK's stand-in shows no paywall, so the test posts the paywall's
 * button action to the interceptor the app registered with the SDK, as the SDK's paywall would; the purchase itself is
 * one the test's own store reports, checked by the stand-in back end ([PostSubscriptionAccountTest] follows the whole
 * job). Here: its sign-up branch, the paywall's refusal rule, and the article page's subscription incitement.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PostSubscriptionJobsTest : StandInBackEndTest() {

    @Test
    fun theSignUpButtonOfThePostSubscriptionScreenOpensTheSignUpScreen() {
        val activity = paywall()
        // Reported before the restore, since the store lists only what it holds when the app
        // queries its purchases.
        TestStore.install(activity).report("token-actif-1", "cri_abonnement")
        paywallAction(activity, PLYPresentationAction.RESTORE)

        // The !! fails the test with a NullPointerException if the screen does not appear within
        // about 30 s.
        postSubscription(activity)!!.buttonSignup.performClick()

        val signUp = waitFor(activity) { all(supportFragmentManager).filterIsInstance<AuthenticationFragment>().firstOrNull { it.view != null } }
        // One AuthenticationFragment serves both login and sign-up; its view state's status tells
        // which mode it opened in.
        assertEquals(ChangePasswordState.SIGN_UP, signUp!!.viewState?.status)
        // the post-subscription screen closed on the way
        assertTrue(all(activity.supportFragmentManager).none { it is PostSubscriptionFragment })
        // Closing the post-subscription screen must not finish the activity that hosts the sign-up
        // screen.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePaywallLoginButtonAsksForAnAccountAndTellsThePaywallOnceTheSignInMadeTheReaderPremium() {
        val activity = paywall()

        // wait = false because the app holds its answer until the sign-in below; waiting here
        // would spend the full 30 s and still get nothing.
        val answers = paywallAction(activity, PLYPresentationAction.LOGIN, wait = false)

        val screen = postSubscription(activity)!!
        // the answer waits for the sign-in
        assertTrue(answers.isEmpty())
        // The post-subscription screen's login button leads to the same login form the reader
        // fills in next.
        screen.buttonLogin.performClick()
        val login = waitFor(activity) { all(supportFragmentManager).filterIsInstance<AuthenticationFragment>().firstOrNull { it.view != null } }!!
        login.tietEmail.setText("abonne@example.org")
        login.tietPassword.setText("motdepasse2")
        login.buttonLogin.performClick()

        // premium changed with the sign-in: the paywall is told to go on (and fetch its presentation again)
        assertEquals(true, waitFor(activity) { answers.firstOrNull() })
        // No TestStore is installed in this test, so the premium flag comes from the signed-in
        // account and not from a store purchase.
        assertTrue(activity.user().hasPremiumService)
    }

    @Test
    fun thePaywallRefusesARestoreForAnAccountThatIsPremiumWithoutAStorePurchase() {
        val activity = paywall()
        // Signs in through the app's action handler rather than the form, so the account is
        // already logged in when the paywall gets the restore.
        logIn(activity, "abonne@example.org", "motdepasse2")
        val paywall = all(activity.supportFragmentManager).filterIsInstance<FentenoFragment>().first()
        val events = mutableListOf<PaywallEvents>()
        // Collection starts before the action, on the main dispatcher, so an event the view model
        // emits while the action runs is caught.
        CoroutineScope(Dispatchers.Main).launch { paywall.viewModel.events.collect { events += it } }

        val answers = paywallAction(activity, PLYPresentationAction.RESTORE)

        // Only the first event counts, and only if it is a ResultEvent; any other first event
        // leaves the wait null and fails at the !! below.
        val refused = waitFor(activity) { events.firstOrNull() as? PaywallEvents.ResultEvent }
        assertEquals(3, refused!!.error.code)
        // The app answers false, so the SDK does not run a restore of its own either.
        assertEquals(listOf(false), answers)
        // Only 10 tries, about 1 s, because the screen is expected never to open; the default 300
        // would add 30 s to every passing run.
        assertNull(postSubscription(activity, tries = 10))
    }

    @Test
    fun anArticlePageAskingForTheSubscriptionIncitementOpensTheLoginScreen() {
        // Opens an article by deep link without the configuration wait paywall() makes; the page
        // lookup below polls until the article is shown.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val article = waitFor(activity) { shownPage(supportFragmentManager, "article-1") }!!

        // what the premium article's script posts to the app for a reader without access
        (shadowOf(article.articleWebView!!).getJavascriptInterface("LMDAndroid") as RouteBridge).lmdHandleAction(
            """{"action":"core.showSubscriptionIncitement","parameters":{"incitementKey":"article_premium"}}"""
        )

        // Any AuthenticationFragment counts here, view or not; the status below tells its mode.
        val login = waitFor(activity) { all(supportFragmentManager).filterIsInstance<AuthenticationFragment>().firstOrNull() }
        assertEquals(ChangePasswordState.LOGIN, login!!.viewState?.status)
        // The subscription incitement goes straight to the login form, with no incitement bottom
        // sheet left in the tree.
        assertTrue(all(activity.supportFragmentManager).none { it is IncitementBottomSheetDialogFragment })
    }

    /**
     * Calls getUserInfo again on each use, so every assertion reads the state after the latest
     * step.
     */
    private fun MainActivity.user() = requireCoreComponent().userInfoService().getUserInfo()

    /** The `ply` link of a paywall presentation, opened as a link intent; the SDK stand-in has none to show. */
    private fun paywall(): MainActivity {
        // The presentation named in the link is one the SDK has no paywall for, which makes the
        // app fall back to its own offer.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://ply/presentations/offre-printemps"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Polls until the configuration has its user entry; the result is not asserted, so a slow
        // load surfaces later as a missing fragment.
        waitFor(activity) { ((application as CriApplication).appComponent as AppComponentImpl).confManagerProvider.get().conf.user }
        assertNotNull(waitFor(activity) { all(supportFragmentManager).filterIsInstance<FentenoFragment>().firstOrNull() })
        // with no paywall from the SDK, the app's own offer follows
        assertNotNull(waitFor(activity) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() })
        return activity
    }

    /**
     * Requires a created view, so a fragment still being set up is not returned; tries caps the
     * wait at about tries / 10 seconds.
     */
    private fun postSubscription(activity: MainActivity, tries: Int = 300): PostSubscriptionFragment? =
        waitFor(activity, tries) { all(supportFragmentManager).filterIsInstance<PostSubscriptionFragment>().firstOrNull { it.view != null } }

    /** Logs in through the app's own login (as its login screen does) with an account the stand-in knows. */
    private fun logIn(activity: MainActivity, mail: String, password: String) {
        // The handler comes from the app's component, so the login goes through the same path as
        // the app's own login flow.
        val login = ((activity.application as CriApplication).appComponent as AppComponentImpl).coroutineActionHandlerProvider.get()
        // runBlocking holds the test thread until process returns.
        runBlocking { login.process(AuthRequest.LoginRequest(mail, password), PurchaseState.TryOnce) }
        // The poll then waits until the user info reports a login, since process returning alone
        // does not show it.
        waitFor(activity) { user().isLoggedIn().takeIf { it } }
    }

    /** Posts [action] to the paywall-actions interceptor the app gave the SDK; gives what the app told the SDK to do. */
    private fun paywallAction(activity: MainActivity, action: PLYPresentationAction, wait: Boolean = true): List<Boolean> {
        // Private static field read by reflection; the cast fails if the app has not set an
        // interceptor.
        val interceptor = Fenteno::class.java.getDeclaredField("actionsInterceptor").apply { isAccessible = true }
            .get(null) as PLYPaywallActionListener
        val answers = mutableListOf<Boolean>()
        // The callback appends each answer, so the list may grow after this function returns.
        interceptor.onAction(null, action, PLYPresentationActionParameters()) { answers += it }
        // With wait = false the list is returned at once, possibly empty, and keeps filling as the
        // app answers, so the caller can check it later.
        if (wait) waitFor(activity) { answers.firstOrNull() }
        return answers
    }

    /**
     * Depth-first walk of the fragment tree, parent before children, so nested screens are found
     * too.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Runs the main looper until [find] gives something (background work answers meanwhile), at most [tries] / 10 s. */
    private fun <T> waitFor(activity: MainActivity, tries: Int = 300, find: MainActivity.() -> T?): T? {
        // Each round runs 100 ms of looper time and sleeps 100 ms: 300 tries give about 30 s, 10
        // tries about 1 s.
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null value ends the wait, so find must return null, not false, to keep
            // polling.
            activity.find()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
