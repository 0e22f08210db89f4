/*
 * Runs MainActivity against PublisherBackend and checks the account upkeep that happens without
 * the reader doing anything. Before each test, the androidx.startup singleton is cleared and its
 * provider is installed again, so ProcessLifecycleOwner follows this test's activities. After each
 * test, every started controller is taken down and the looper is moved forward so the process
 * counts as stopped. Tests read the user, the favourites and the AccountManager through getters on
 * the live component. They move the paused main looper's clock forward to reach the receipt checks
 * that are hours or a day apart.
 */
package fr.torralio.user

import android.accounts.AccountManager
import android.os.Looper
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.evdarix.courrierinternationallemag.features.subscription.TestStore
import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.ApiVisibility
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.PurchaseState
import java.time.Duration

/**
 * The background upkeep of the account, run by the managers MainActivity takes from the graph while the app
 * is in the foreground: the silent login of the stored account at start, the favourites sync that follows a sign-in,
 * and the periodic receipt check against the stand-in back end's purchases.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackgroundUpkeepTest : StandInBackEndTest() {

    /**
     * These are getters, not stored values, because each test runs on a new application, so the
     * component is looked up on every use.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl
    private val user get() = component.getUserInfoService().getUser()
    private val accounts get() = AccountManager.get(RuntimeEnvironment.getApplication())

    /**
     * Every controller that start builds is kept here, so leave can take it through pause, stop
     * and destroy.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** The app-wide start/resume signal the managers run on: androidx.startup attaches it, as the platform's provider does at launch. */
    @Before
    fun attachProcessLifecycle() {
        // androidx.startup keeps its initializer JVM-wide; each test's new app needs its own attach
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evdarix.courrierinternationallemag.androidx-startup")
    }

    /** The app leaves the foreground at the end, so the JVM-wide process lifecycle is stopped for the next test's app. */
    @After
    fun leave() {
        started.forEach { it.pause().stop().destroy() }
        // ProcessLifecycleOwner posts its pause and stop with a short delay, so one second of
        // looper time lets them run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theStoredAccountIsSignedInSilentlyAtStartAndItsFavouritesAreSynced() {
        storedLogin("abonne@example.org", "motdepasse2")

        start()

        // start idles only once, and the silent login runs off the main thread, so the user is
        // polled until it counts as registered.
        assertNotNull("no silent login", waitFor { user.takeIf { it.isRegistered() } })
        assertEquals("abonne@example.org", user.email)
        assertTrue(user.isSubscriber())
        // the account's favourite, kept by the back end, is now on the device
        assertNotNull(waitFor { component.getFavoritesService().isFavorite(Favorite(id = "article-2", type = "article")).takeIf { it } })
    }

    @Test
    fun signingOutEmptiesTheFavouritesKeptOnTheDevice() {
        storedLogin("abonne@example.org", "motdepasse2")
        start()
        val favourite = Favorite(id = "article-2", type = "article")
        assertNotNull(waitFor { component.getFavoritesService().isFavorite(favourite).takeIf { it } })

        // In this test, this call stands for the sign-out; runBlocking waits for it to finish
        // before the favourite is polled.
        runBlocking { component.coroutineActionHandlerProvider.get().processFlag(false, ApiVisibility.PUBLIC_API) }

        // takeIf { !it } turns false into a non-null result, so the wait ends once the favourite
        // is gone from the device.
        assertNotNull("the account's favourites stayed", waitFor { component.getFavoritesService().isFavorite(favourite).takeIf { !it } })
    }

    @Test
    fun aPasswordChangedOnTheServerSignsTheStoredAccountOutAtTheSilentLogin() {
        // The back end holds this account with a new password while the device keeps the old one,
        // so the silent login at start is refused.
        backend!!.accounts.addUser("ailleurs@example.org", "nouveau-mot-de-passe")
        storedLogin("ailleurs@example.org", "ancien-mot-de-passe")
        // Confirms that the stored account exists before the start, so its removal below comes
        // from the start.
        assertEquals(1, accounts.accounts.size)

        start()

        // The AccountManager itself is returned once it holds no accounts.
        assertNotNull("the stored account was kept", waitFor { accounts.takeIf { it.accounts.isEmpty() } })
        assertFalse(user.isRegistered())
    }

    @Test
    fun aReaderSignedInLessThanADayAgoIsNotSignedInAgainWhenTheAppComesBack() {
        val app = start()
        val login = runBlocking {
            component.coroutineActionHandlerProvider.get().process(AuthRequest.LoginRequest("lecteur@example.org", "motdepasse1"), PurchaseState.TryOnce)
        }
        assertTrue("$login", login is unnamed.UserResult.Success<*>)
        // The last login date is kept, because a new login on the return to the foreground would
        // replace it.
        val signedIn = component.userInfoCacheProvider.get().lastLoginDate
        assertNotNull(signedIn)
        // The short sleep makes a repeated login record a date later than signedIn, so the assert
        // at the end can tell them apart.
        Thread.sleep(20)

        // to the background and back
        app.pause().stop()
        // Two seconds of looper time let the delayed process stop run, so the app really counts as
        // in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        app.restart().resume()
        // Twenty rounds of idling with 100 ms sleeps give any work started by the return about two
        // seconds.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        // Confirms that the process came back to the foreground, so an unchanged date means there
        // was no new login rather than no return.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)

        assertEquals(signedIn, component.userInfoCacheProvider.get().lastLoginDate)
        assertTrue(user.isRegistered())
    }

    @Test
    fun thePeriodicReceiptCheckFindsAPurchaseAndDropsItOnceItEnds() {
        val app = start()
        // the first check, at start: the store lists nothing
        assertNotNull(waitFor { component.userInfoCacheProvider.get().refreshDate })
        settle()
        assertFalse(user.isSubscriber())
        // The purchase is reported to the store after the first check, so only a later check can
        // find it.
        TestStore.install(app.get()).report("token-actif-1", "cri_abonnement")

        // a free reader's next check comes after the configured failure interval (6 hours by default), not before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5))
        assertNull(waitFor(seconds = 2) { user.takeIf { it.isSubscriber() } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        assertNotNull("not subscribed at the second check", waitFor { user.takeIf { it.isSubscriber() } })
        // The next check is scheduled now, so the day below counts from this success.
        settle()

        // Ending the purchase on the back end makes the next check find no valid receipt.
        backend!!.receipts.expire("token-actif-1")
        // a subscriber's next check comes a day after the last success
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        assertNotNull("still subscribed after the purchase ended", waitFor { user.takeIf { !it.isSubscriber() } })
    }

    /** The Android account a previous sign-in left, as the app's login keeps it (the app's own credentials store). */
    private fun storedLogin(mail: String, password: String) {
        // Saving through the repository stores the Android account the way a past sign-in would,
        // before any activity starts.
        val saved = runBlocking { component.accountInfoRepositoryProvider.get().saveUserInfo(AuthRequest.LoginRequest(mail, password)) }
        assertTrue("$saved", saved is unnamed.UserResult.Success<*>)
    }

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it; shadowOf(Looper.getMainLooper()).idle() }

    /** Lets the work a check hands back to the main thread (scheduling the next one) run at the looper's present time. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /** Runs the main looper until [found] gives a result (background work goes on meanwhile), at most [seconds]. */
    private fun <T> waitFor(seconds: Int = 10, found: () -> T?): T? {
        // seconds × 10 rounds of 100 ms; the default of 10 gives 100 rounds.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
