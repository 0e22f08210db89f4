/*
 * Calls the app's own login and favourites clients, taken from the application's dependency graph,
 * against the back end the base class starts. A @Before step polls until the configuration with
 * its user section has loaded. login wraps the suspending repository call in runBlocking, so every
 * call has finished before the next line runs. The first test checks one success and two refusals
 * with their error codes. The second checks that the favourites follow whichever account logged in
 * last.
 */
package com.evdarix.courrierinternationallemag.features.settings

import android.os.Looper
import com.evdarix.courrierinternationallemag.application.CriApplication
import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.AppComponentImpl
import unnamed.AuthRequest
import unnamed.LocalizedError
import unnamed.Result2
import unnamed.ServerError
import unnamed.UserResult

/**
 * The user API as the app's own client (the graph's AuthRepository and favourites repository, on the URLs of the
 * `loc` configuration) meets the stand-in back end: a stored account logs in and a wrong password or an unknown
 * address is refused with the errors the app shows; the session a login opens is the one later calls are served for.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UserApiStandInTest : StandInBackEndTest() {
    /**
     * A getter, so each access reads the component of the running application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl

    /** The app loads its configuration off the main thread at start: runs the main looper until it is there (at most 10 s). */
    @Before
    fun waitForConfiguration() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null user section means the configuration these clients use has loaded. After
            // 100 rounds the test goes on regardless.
            if (component.confManagerProvider.get().conf.user != null) return
            Thread.sleep(100)
        }
    }

    private fun login(mail: String, password: String) = runBlocking {
        component.authRepositoryProvider.get().login(AuthRequest.LoginRequest(mail, password), false)
    }

    @Test
    fun aStoredAccountLogsInAndAWrongPasswordOrUnknownAddressIsRefused() {
        val user = (login("abonne@example.org", "motdepasse2") as UserResult.Success).value
        assertEquals("abonne@example.org", user.email)
        assertEquals(listOf("premium"), user.services)

        // A wrong password yields a localized error. Its userInfo keeps the underlying server
        // error and the title the app shows.
        val wrongPassword = (login("abonne@example.org", "faux") as UserResult.Failure).error as LocalizedError
        assertEquals(25, wrongPassword.code)
        assertEquals(10313, (wrongPassword.userInfo["lmd_error_underlying_error_key"] as ServerError).code)
        assertEquals("E-mail ou mot de passe non reconnu.", wrongPassword.userInfo["title_key"])

        // An unknown address gets a different code from a wrong password, so the two cases can be
        // told apart.
        val unknown = (login("personne@example.org", "motdepasse2") as UserResult.Failure).error as LocalizedError
        assertEquals(23, unknown.code)
    }

    @Test
    fun theSessionOfTheLastLoginDecidesWhoseFavouritesAreListed() {
        val favourites = component.remoteFavoritesSourceProvider.get()

        // The cast checks that the login succeeded; a failure ends the test with a
        // ClassCastException.
        login("abonne@example.org", "motdepasse2") as UserResult.Success
        assertEquals(listOf(Favorite("article-2", "article")), (runBlocking { favourites.getFavorites() } as Result2.Success).value)

        // A second login replaces the session, so the same source now lists the second account's
        // favourites, of which there are none.
        login("lecteur@example.org", "motdepasse1") as UserResult.Success
        assertEquals(emptyList<Favorite>(), (runBlocking { favourites.getFavorites() } as Result2.Success).value)
    }
}
