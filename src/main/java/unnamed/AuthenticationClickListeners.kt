package unnamed

import android.view.View
import fr.torralio.settings.features.settings.Parameters

/** The login screen's Google button: starts the Google sign-in; the result comes back to the activity. */
class LoginGoogleClickListener(private val fragment: AuthenticationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val requestCode = fragment.authenticationViewModel.getLoginRequestCode(fragment.viewState?.source?.source)
        fragment.requireActivity()
            .startActivityForResult(fragment.socialSignInHelper.googleSignInClient.signInIntent, requestCode)
    }
}

/** The login screen's Apple button: opens the configured Apple sign-in page. */
class AppleSignInClickListener(private val fragment: AuthenticationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val uri = fragment.authenticationViewModel.userModuleConfiguration.appleSigninWebUrl ?: return
        fragment.socialSignInHelper.launchSignIn(fragment.requireActivity(), uri)
    }
}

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
