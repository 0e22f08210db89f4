package fr.torralio.settings

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.settings.features.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import unnamed.ChangePasswordFragment
import unnamed.EmailFieldContract
import unnamed.ForgotPasswordFragment
import unnamed.ForgotPasswordUiModel
import unnamed.ListAdapter
import unnamed.SettingsMenuLogout
import unnamed.SettingsMenuSubscriberWithAccount
import unnamed.requireCoreComponent

/**
 * The account jobs through the started app against the stand-in back end's stored users
 * (stubs/standin/backend/data/account/users.json): login from the login screen, its form check and its error,
 * logout from the settings, the password change and the reset request.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountJobsTest : StandInBackEndTest() {

    @Test
    fun aStoredUserSignsInWithTheRightPasswordAndTheSettingsShowTheAccount() {
        // login has already waited past LoadingEvent, so the state read here is the final success
        // or error.
        val login = login("lecteur@example.org", "motdepasse1")

        assertTrue(login.authenticationViewModel.authStateLiveData.value is AuthenticationEvent.SuccessEvent)
        val account = settingsRows().filterIsInstance<SettingsMenuSubscriberWithAccount>().single()
        assertEquals("lecteur@example.org", account.title)
        // This user has an account but no subscription, so the account row reports subscribed as
        // false.
        assertFalse(account.subscribed)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysSignedOut() {
        val login = login("lecteur@example.org", "pas-le-bon")

        // the back end's "wrong mail or password" is shown under the password field, the form stays on screen
        assertTrue(login.authenticationViewModel.authStateLiveData.value is AuthenticationEvent.ErrorEvent)
        assertEquals("Veuillez réessayer ou créez un compte gratuitement.", login.tilPassword.error)
        assertTrue(login.buttonLogin.isShown)
        // settingsRows opens a new settings screen for each check, so the rows show the signed-out
        // state that was stored.
        assertTrue(settingsRows().none { it is SettingsMenuSubscriberWithAccount })
        assertTrue(settingsRows().any { it.title == "Se connecter" })
    }

    @Test
    fun aBlankEmailIsRefusedBeforeAnyCall() {
        val login = loginScreen()
        // Three spaces leave the button enabled while the email is invalid, so the refusal has to
        // come from the form check made at click time.
        login.tietEmail.setText("   ")
        login.tietPassword.setText("motdepasse1")
        assertTrue(login.buttonLogin.isEnabled)

        login.buttonLogin.performClick()
        idle()

        assertNotNull(login.tilEmail.error)
        // A null auth state means the view model never emitted anything, not even LoadingEvent, so
        // no call was started.
        assertNull(login.authenticationViewModel.authStateLiveData.value)
    }

    @Test
    fun logoutClearsTheAccountAndTheStoredUser() {
        login("lecteur@example.org", "motdepasse1")
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        // Signing in adds exactly one account to AccountManager, and logout must remove it as well
        // as the settings row.
        assertEquals(1, accounts.accounts.size)

        val settings = settingsScreen()
        // Finds the logout row by its position among the adapter items, then taps its text view
        // through the laid-out view holder.
        settings.tapRow(settings.rows().indexOf(SettingsMenuLogout)) { (it as ListAdapter.LogoutViewHolder).logoutTextView }
        // Only the wait matters here: it ends once the rows no longer hold an account row, and its
        // result is not used.
        settings.activity!!.let { it as MainActivity }.waitFor { settings.rows().takeIf { rows -> rows.none { it is SettingsMenuSubscriberWithAccount } } }

        assertTrue(settings.rows().any { it.title == "Se connecter" })
        assertEquals(0, accounts.accounts.size)
    }

    @Test
    fun aPasswordChangeReachesTheBackEnd() {
        backend!!.accounts.addUser("changement@example.org", "ancien-mot-de-passe")
        login("changement@example.org", "ancien-mot-de-passe")
        val activity = start("newsapp://change-password")
        val screen = activity.waitFor { currentScreen() as? ChangePasswordFragment }!!
        screen.tietCurrentPassword.setText("ancien-mot-de-passe")
        screen.tietNewPassword.setText("nouveau-mot-de-passe")

        screen.buttonChangePassword.performClick()
        // Polls until the state is no longer Loading. A null state also yields null through
        // takeIf, so the wait goes on.
        val result = activity.waitFor { screen.viewModel.uiState.value.takeIf { it !is unnamed.ViewStateResult.Loading } }

        assertTrue(result is unnamed.ViewStateResult.Success<*>)
        // signed in again with the new password, which is now the stored one
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        assertEquals("nouveau-mot-de-passe", accounts.getPassword(accounts.accounts.single()))
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheFormComesBackWithTheError() {
        backend!!.accounts.addUser("refus@example.org", "ancien-mot-de-passe")
        login("refus@example.org", "ancien-mot-de-passe")
        val activity = start("newsapp://change-password")
        val screen = activity.waitFor { currentScreen() as? ChangePasswordFragment }!!
        screen.tietCurrentPassword.setText("pas-le-bon")
        screen.tietNewPassword.setText("nouveau-mot-de-passe")

        screen.buttonChangePassword.performClick()
        val result = activity.waitFor { screen.viewModel.uiState.value.takeIf { it !is unnamed.ViewStateResult.Loading } }

        assertTrue(result is unnamed.ViewStateResult.Error)
        // Error leaves the form on screen with alertDialog showing, and !! fails the test if no
        // dialog was made.
        assertTrue(screen.alertDialog!!.isShowing)
    }

    @Test
    fun theChangePasswordLinkOfASignedOutReaderOpensTheSettings() {
        // No login happens first, so the reader is signed out when the link arrives.
        val activity = start("newsapp://change-password")

        assertNotNull(activity.waitFor { currentScreen() as? SettingsFragment })
    }

    @Test
    fun aResetRequestReachesTheBackEnd() {
        val activity = start("newsapp://lost-password")
        val screen = activity.waitFor { currentScreen() as? ForgotPasswordFragment }!!
        // The form is reached through the view model's model value and submitted through its
        // callback, without typing into any view.
        val form = screen.viewModel.model.value as ForgotPasswordUiModel.ListItemState

        (form.callback as EmailFieldContract.EmailFieldCallback).onSubmit("lecteur@example.org")
        // Waits until the back end holds a reset link for this mail. waitFor returns null on
        // timeout without failing, so the next line asserts the link.
        activity.waitFor { backend!!.accounts.resetLink("lecteur@example.org") }

        assertNotNull(backend!!.accounts.resetLink("lecteur@example.org"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The deep link travels in the starting intent, and setup() takes the activity through to
     * resumed.
     */
    private fun start(uri: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /** Idles the main looper until [found] gives a value (the calls run off the main thread), at most 10 s. */
    private fun <T> MainActivity.waitFor(found: MainActivity.() -> T?): T? {
        // Runs at most 100 rounds of 100 ms, idles the looper before each check and returns the
        // first non-null value that found gives.
        repeat(100) {
            idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun loginScreen(): AuthenticationFragment =
        start("newsapp://login").waitFor { currentScreen() as? AuthenticationFragment }!!

    /** Types [mail] and [password] in the login screen and taps the login button; waits for the answer. */
    private fun login(mail: String, password: String): AuthenticationFragment {
        val screen = loginScreen()
        screen.tietEmail.setText(mail)
        screen.tietPassword.setText(password)
        screen.buttonLogin.performClick()
        (screen.activity as MainActivity).waitFor {
            screen.authenticationViewModel.authStateLiveData.value.takeIf { it !is AuthenticationEvent.LoadingEvent }
        }
        return screen
    }

    private fun settingsScreen(): SettingsFragment =
        start("newsapp://settings").waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!

    private fun settingsRows() = settingsScreen().rows()

    private fun SettingsFragment.rows() = (recyclerView.adapter as ListAdapter).items

    private fun SettingsFragment.tapRow(position: Int, target: (androidx.recyclerview.widget.RecyclerView.ViewHolder) -> View) {
        // Scrolling, then measuring and laying out at a fixed 1080 by 6000 size, makes the
        // RecyclerView bind the row, so findViewHolderForAdapterPosition does not return null.
        recyclerView.scrollToPosition(position)
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        recyclerView.measure(exactly(1080), exactly(6000))
        recyclerView.layout(0, 0, 1080, 6000)
        target(recyclerView.findViewHolderForAdapterPosition(position)!!).performClick()
        idle()
    }
}
