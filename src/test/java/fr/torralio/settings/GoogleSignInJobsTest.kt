/*
 * Tests the login screen's Google sign-in by answering the sign-in activity result directly.
 * chooseGoogleAccount opens the login screen, clicks the Google button, captures the activity
 * started for a result, and sends back a GoogleSignInAccount under the googleSignInAccount extra.
 * Each test then polls the route controller's current screen for the outcome and reads fresh
 * settings rows to see who is signed in. Only the identity token and account details differ
 * between tests, so they alone decide which path is taken.
 */
package fr.torralio.settings

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import fr.torralio.settings.features.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.AuthenticationEvent
import unnamed.AuthenticationFragment
import unnamed.GoogleSignInFragment
import unnamed.ListAdapter
import unnamed.SettingsMenuSubscriberWithAccount
import unnamed.requireCoreComponent

/**
 * Google sign-in through the started app: the login screen's Google button asks the Play services for a
 * sign-in, whose answer the test gives (the Google service is not rebuilt here); the app trades its identity token
 * with the stand-in back end for a refresh token and signs in with it. An identity no account has yet goes on to the
 * last sign-up step (GoogleSignInFragment), which creates the account.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GoogleSignInJobsTest : StandInBackEndTest() {

    @Test
    fun theGoogleAccountOfAStoredUserSignsInFromTheLoginScreen() {
        val activity = chooseGoogleAccount("google-id-token-abonne", "abonne@example.org", "Antoine", "Abonné")

        // The screen is returned only once its auth state is SuccessEvent, so a null here means
        // the sign-in did not finish within the wait.
        val screen = activity.waitFor { (currentScreen() as? AuthenticationFragment)?.takeIf { it.authStateLiveData() is AuthenticationEvent.SuccessEvent } }
        assertNotNull(screen)
        val account = settingsRows().filterIsInstance<SettingsMenuSubscriberWithAccount>().single()
        assertEquals("abonne@example.org", account.title)
        // This user is expected to hold a subscription on the back end, so the account row must
        // report subscribed.
        assertTrue(account.subscribed)
    }

    @Test
    fun aGoogleAccountWithoutAnAccountIsCreatedOnTheLastStep() {
        val activity = chooseGoogleAccount("google-id-token-nouveau", "nouvelle@example.org", "Nina", "Nouvelle")
        val lastStep = activity.waitFor { currentScreen() as? GoogleSignInFragment }!!

        // No field is filled on this step, so only the Google identity given earlier is there to
        // create the account from.
        lastStep.requireView().requireViewById<Button>(R.id.button_create_account_google_signin).performClick()
        // signed in with the new account's refresh token once it is created
        assertNotNull(activity.waitFor { AccountManager.get(RuntimeEnvironment.getApplication()).accounts.singleOrNull() })

        // A settings screen opened after the account exists must show the new mail as the
        // signed-in account.
        val account = settingsRows().filterIsInstance<SettingsMenuSubscriberWithAccount>().single()
        assertEquals("nouvelle@example.org", account.title)
    }

    @Test
    fun aGoogleAnswerWithoutIdentityTokenShowsTheErrorOnTheLoginScreen() {
        // The mail and names are valid and only the identity token is null, so the missing token
        // is the only cause of the failure.
        val activity = chooseGoogleAccount(null, "abonne@example.org", "Antoine", "Abonné")

        val screen = activity.waitFor { (currentScreen() as? AuthenticationFragment)?.takeIf { it.authStateLiveData() is AuthenticationEvent.ErrorEvent } }!!
        // The exact code is checked, so an error raised at a different step does not pass this
        // test.
        assertEquals(152, (screen.authStateLiveData() as AuthenticationEvent.ErrorEvent).dialogData.code)
        assertTrue(screen.errorDialog!!.isShowing)
        // After the error, the login form stays on screen behind the dialog.
        assertTrue(screen.buttonLogin.isShown)
        assertTrue(settingsRows().none { it is SettingsMenuSubscriberWithAccount })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(uri: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    private fun AuthenticationFragment.authStateLiveData() = authenticationViewModel.authStateLiveData.value

    /** Idles the main looper until [found] gives a value (the calls run off the main thread), at most 10 s. */
    private fun <T> MainActivity.waitFor(found: MainActivity.() -> T?): T? {
        repeat(100) {
            idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /**
     * Taps the login screen's Google button and answers the sign-in it starts with the Google account
     * [mail] whose identity token is [idToken], as the Play services would.
     */
    private fun chooseGoogleAccount(idToken: String?, mail: String, firstName: String, lastName: String): MainActivity {
        val activity = start("newsapp://login")
        val login = activity.waitFor { currentScreen() as? AuthenticationFragment }!!
        login.buttonSigninGoogle.performClick()
        // Takes the intent that the Google button started for a result, and the answer below is
        // sent back against this same intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        // A changed request code fails here, instead of showing up later as a sign-in that never
        // finishes.
        assertEquals(10, request.requestCode)

        // The ids and names all come from the arguments, so accounts from different tests differ
        // only by what they pass, and the scope set is empty.
        val account = GoogleSignInAccount.zaa("id-$mail", idToken, mail, "$firstName $lastName", firstName, lastName, null,
            Long.MAX_VALUE / 1000, "obfuscated-$mail", emptySet<com.google.android.gms.common.api.Scope>())
        // RESULT_OK and the account are delivered to the captured request, and idle() lets the
        // login screen handle them before the caller starts polling.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
        return activity
    }

    private fun settingsRows() =
        start("newsapp://settings").waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!.rows()

    private fun SettingsFragment.rows() = (recyclerView.adapter as ListAdapter).items
}
