/*
 * Checks account creation through MainActivity opened on the signup deep link. signUp fills the
 * form's address and password fields, clicks the create button, and polls until the view model's
 * auth state is no longer a LoadingEvent. Each test then checks the final event, the form's error
 * displays, and the system AccountManager, which holds the account and its password once the
 * reader is signed in. Robolectric gives each test a new application, so every test starts with no
 * stored accounts.
 */
package fr.torralio.settings

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import unnamed.requireCoreComponent

/**
 * The sign-up job through the started app: the `signup` link opens the account-creation form, whose
 * button sends the address and password to the stand-in back end's sign-up and then signs the new account in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignUpJobsTest : StandInBackEndTest() {

    @Test
    fun aNewAddressCreatesTheAccountAndSignsItIn() {
        val screen = signUp("nouveau@example.org", "motdepasse3")

        assertTrue(screen.authenticationViewModel.authStateLiveData.value is AuthenticationEvent.SuccessEvent)
        // signed in after the creation: the login that follows it kept the new account
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        // single also proves that exactly one account was stored.
        assertEquals("nouveau@example.org", accounts.accounts.single().name)
        assertEquals("motdepasse3", accounts.getPassword(accounts.accounts.single()))
    }

    @Test
    fun anAddressAlreadyTakenShowsTheBackEndsRefusalAndStaysSignedOut() {
        // This address already exists in the back end's data, so the creation is refused.
        val screen = signUp("lecteur@example.org", "autre-mot-de-passe")

        // 13: "Cette adresse email est déjà utilisée…", in a dialog
        val error = screen.authenticationViewModel.authStateLiveData.value as AuthenticationEvent.ErrorEvent
        assertEquals(13, error.dialogData.code)
        // The refusal appears in a dialog, while the form and its button stay shown for another
        // try.
        assertTrue(screen.errorDialog!!.isShowing)
        assertTrue(screen.buttonSignUp.isShown)
        // The refused creation leaves no account on the device.
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).accounts.size)
    }

    @Test
    fun anAddressWithASpaceIsMarkedUnderTheFieldWithoutAnAccount() {
        // The space makes the address invalid: the message is set as the email field's error, no
        // error dialog is ever made, and no account is stored.
        val screen = signUp("mal forme@example.org", "motdepasse3")

        // startsWith is used because the message goes on past this opening.
        assertTrue(screen.tilEmail.error!!.startsWith("L’adresse email que vous avez saisie n’est pas une adresse email valide"))
        assertNull(screen.errorDialog)
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).accounts.size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /** Idles the main looper until [found] gives a value (the calls run off the main thread), at most 10 s. */
    private fun <T> MainActivity.waitFor(found: MainActivity.() -> T?): T? {
        repeat(100) {
            idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** Opens the sign-up form by its link, types [mail] and [password], taps "Créer un compte" and waits for the answer. */
    private fun signUp(mail: String, password: String): AuthenticationFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://signup"))).setup().get()
        val screen = activity.waitFor { currentScreen() as? AuthenticationFragment }!!
        screen.tietEmail.setText(mail)
        screen.tietPassword.setText(password)
        // Checks that the filled fields enabled the button, so the click matches what a reader can
        // actually do.
        assertTrue(screen.buttonSignUp.isEnabled)
        screen.buttonSignUp.performClick()
        // The wait's result is ignored: if it times out, the state stays a LoadingEvent and the
        // callers' checks on the event or the accounts fail instead.
        activity.waitFor { screen.authenticationViewModel.authStateLiveData.value.takeIf { it !is AuthenticationEvent.LoadingEvent } }
        return screen
    }
}
