/*
 * One listener class whose behaviour is a function chosen by the constructor called. onClick only
 * runs that function with the clicked view. The post-subscription variant closes its screen and
 * opens the login screen later in a coroutine. The login variant checks its fields before handing
 * the credentials to the view model.
 */
package unnamed

import android.view.View
import fr.torralio.settings.features.analytics.AssociateAccountSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Login button of a screen; each screen that has one gives its own constructor.
 */
class LoginClickListener private constructor(private val action: (View?) -> Unit) : View.OnClickListener {

    /**
     * Post-subscription screen: tracks the login action, closes the screen, then opens the login
     * screen after a short pause, as the sign-up button does.
     */
    constructor(fragment: PostSubscriptionFragment) : this({ v ->
        fragment.viewModel.track(AnalyticsEvent2(AssociateAccountLoginAction(), AssociateAccountSource))
        // The screen is closed first, and the coroutine then waits on the main dispatcher before
        // the login screen is opened.
        CloseClickListener(fragment).onClick(v)
        CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            // The fragment's service is read when the 400 ms delay ends, not when the click
            // happens.
            fragment.settingsSchemeService.openLogin(AssociateAccountSource.key)
        }
    })

    /**
     * Login screen: signs in with the typed e-mail and password; an empty field is refused on the
     * spot, before any call.
     */
    constructor(fragment: AuthenticationFragment) : this({ _ ->
        val email = fragment.tietEmail.text?.toString().orEmpty().trim()
        // Unlike the e-mail, the password is not trimmed, so a password made only of spaces passes
        // the empty check and is sent.
        val password = fragment.tietPassword.text?.toString().orEmpty()
        // Only the first empty field is flagged: with both fields empty, only the e-mail error
        // shows. Errors shown earlier are not cleared on this path.
        when {
            email.isEmpty() -> {
                fragment.tilEmail.error = "Veuillez saisir votre adresse email."
                fragment.tilEmail.isErrorEnabled = true
            }
            password.isEmpty() -> {
                fragment.tilPassword.error = "Veuillez saisir votre mot de passe."
                fragment.tilPassword.isErrorEnabled = true
            }
            else -> {
                // The keyboard is hidden before the login call starts.
                fragment.tietEmail.hideKeyboard()
                fragment.authenticationViewModel.login(email, password)
            }
        }
    })

    override fun onClick(v: View?) = action(v)
}
