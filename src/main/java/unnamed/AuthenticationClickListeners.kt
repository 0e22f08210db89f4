/*
 * Click listeners of the authentication fragment; each reaches into the fragment's views and view
 * model.
 */
package unnamed

import android.view.View
import fr.torralio.settings.features.settings.Parameters

/** The sign-up screen's footer link: switches to the login screen. */
class SignUpFooterClickListener(private val fragment: AuthenticationFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.updateViewState(ChangePasswordState.LOGIN, true)
    }
}

/** The sign-up button: creates the account with the typed e-mail and password. */
class SignUpClickListener(private val fragment: AuthenticationFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.tietEmail.hideKeyboard()
        fragment.authenticationViewModel.signup(
            fragment.tietEmail.text?.toString().orEmpty().trim(),
            fragment.tietPassword.text?.toString().orEmpty(),
        )
    }
}
