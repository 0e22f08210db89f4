/*
 * Drives one reader from the paywall link to a premium account, with each step polled through
 * waitFor, which runs the main looper in 100 ms steps while work off the looper answers. The test
 * starts the app-start provider and opens the activity on the presentation link. It then waits for
 * the configuration and for both the paywall fragment and the app's offer. Next it installs a
 * TestStore holding one reported purchase and posts a restore action through the app's
 * interceptor. The order is required: the store must be in place before the restore, and the
 * sign-in must finish before the stop/resume cycle that sets off the receipt check.
 */
package com.evdarix.courrierinternationallemag.features.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYPaywallActionListener
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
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
import unnamed.AuthenticationFragment
import unnamed.FentenoFragment
import unnamed.PostSubscriptionFragment
import unnamed.Presenter
import unnamed.requireCoreComponent
import java.time.Duration

/**
 * The post-subscription job from the paywall to the account: a reader without an account restores on the
 * paywall a purchase the test's own store reports; the app asks for an account, the reader signs in from there, and
 * when the reader comes back to the app its receipt check ties the purchase to the account at the stand-in back end.
 * The paywall SDK's stand-in shows no paywall, so the test posts the restore button's action to the interceptor the
 * app registered with the SDK. The app-wide start/resume signal (ProcessLifecycleOwner) is started as the manifest's
 * androidx.startup provider starts it on a device; it is one per JVM, hence this class holds one test.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PostSubscriptionAccountTest : StandInBackEndTest() {

    @Test
    fun aPaywallRestoreWithoutAnAccountLeadsToSignInAndThePurchaseIsTiedToTheAccount() {
        // Run before buildActivity so the initializers it starts exist when the activity's first
        // lifecycle events are dispatched; the authority string must be the one the provider is
        // registered under.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evdarix.courrierinternationallemag.androidx-startup")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://ply/presentations/offre-printemps"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        // Polls until the loaded configuration has a user entry, so the fragment lookups below
        // don't race the configuration load; the result itself is not asserted.
        waitFor(activity) { ((application as CriApplication).appComponent as AppComponentImpl).confManagerProvider.get().conf.user }
        assertNotNull(waitFor(activity) { all(supportFragmentManager).filterIsInstance<FentenoFragment>().firstOrNull() })
        // with no paywall from the SDK, the app's own offer follows
        assertNotNull(waitFor(activity) { all(supportFragmentManager).filterIsInstance<Presenter>().firstOrNull() })
        // Installed only once the offer is shown, so the app's billing service already exists when
        // its client is swapped; the reported token is the one the back end later checks.
        TestStore.install(activity).report("token-actif-1", "cri_abonnement")

        // Collects every boolean the app hands back to the SDK; returns once one has arrived, or
        // empty after about 30 s.
        val answers = restoreOnThePaywall(activity)

        // Only a fragment whose view exists counts, so one that is added but not yet created is
        // skipped until a later poll.
        val screen = waitFor(activity) { all(supportFragmentManager).filterIsInstance<PostSubscriptionFragment>().firstOrNull { it.view != null } }
        assertNotNull("the post-subscription screen was not opened", screen)
        // the app runs the restore itself and tells the SDK not to
        assertEquals(listOf(false), answers)
        // The restored purchase is held for a guest: a subscriber on this device, with no account
        // yet.
        assertTrue(activity.user().isGuestSubscriber())

        // The !! cannot fire on a timeout, because the assertNotNull above has already failed with
        // its message in that case.
        screen!!.buttonLogin.performClick()
        val login = waitFor(activity) { all(supportFragmentManager).filterIsInstance<AuthenticationFragment>().firstOrNull { it.view != null } }!!
        login.tietEmail.setText("lecteur@example.org")
        login.tietPassword.setText("motdepasse1")
        login.buttonLogin.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the login has landed
        // instead of stopping on the first false.
        waitFor(activity) { user().isLoggedIn().takeIf { it } }
        // signed in, still a subscriber through the device's purchase only
        assertFalse(activity.user().hasPremiumService)

        // the reader leaves the app and comes back; the receipt check then runs within its retry interval (5 min)
        controller.pause().stop()
        // The process-wide signal reports going to the background only after a short delay, so the
        // looper's clock must pass it before the resume; otherwise the return is not seen as a new
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.start().resume()
        // Up to 20 rounds of 30 s looper time plus 1 s of real time, 600 s of looper clock in all,
        // which covers the 5 min retry interval twice; return@repeat only skips the rest of the
        // current round.
        repeat(20) {
            if (activity.user().hasPremiumService) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            Thread.sleep(1000)
        }

        // the back end tied the purchase to the account, which now holds the premium service
        assertTrue(activity.user().hasPremiumService)
        // Premium sits on the account signed in above, not on a new one.
        assertEquals("lecteur@example.org", activity.user().email)
    }

    /**
     * A function rather than a stored value, so every assertion calls getUserInfo again after the
     * latest step.
     */
    private fun MainActivity.user() = requireCoreComponent().userInfoService().getUserInfo()

    /** Posts the restore button's action to the paywall-actions interceptor the app gave the SDK. */
    private fun restoreOnThePaywall(activity: MainActivity): List<Boolean> {
        // The field is private and static (read with a null receiver), so reflection is needed;
        // the cast fails if the app has not yet set an interceptor.
        val interceptor = Fenteno::class.java.getDeclaredField("actionsInterceptor").apply { isAccessible = true }
            .get(null) as PLYPaywallActionListener
        val answers = mutableListOf<Boolean>()
        // A null presentation and empty parameters are passed where the SDK's paywall would pass
        // its own; the callback may come on a later looper pass, hence the wait below.
        interceptor.onAction(null, PLYPresentationAction.RESTORE, PLYPresentationActionParameters()) { answers += it }
        // The wait's result is dropped: on a timeout the list comes back empty and the caller's
        // assertion fails.
        waitFor(activity) { answers.firstOrNull() }
        return answers
    }

    /**
     * Walks the fragment tree depth-first, parent before children, so screens nested in child
     * managers are found as well.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Runs the main looper until [find] gives something (background work answers meanwhile), at most 30 s. */
    private fun <T> waitFor(activity: MainActivity, find: MainActivity.() -> T?): T? {
        // 300 rounds of 100 ms looper time and a 100 ms sleep, about 30 s of each; the sleep gives
        // threads off the looper real time to post back.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null value ends the wait, so find must return null, not false, to keep
            // it going.
            activity.find()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
