/*
 * Turns authentication events into screen updates, analytics tracking, field errors and social
 * opt-in forwarding for the login fragment. Each event is matched by type and then by its mode
 * (login, sign-up or social), so one event can track a different analytics event depending on
 * mode. Every tracking call uses the fragment's initial source and falls back to its analytics
 * source when that is null. The loading and success branches end with a state update, and the
 * error branches set the matching login or sign-up state before showing field errors or a dialog.
 */
package unnamed

import androidx.lifecycle.Observer
import unnamed.LoginSuccessEvent as LoginSuccess
import unnamed.LoginFailureEvent as LoginFailure

/**
 * The observer holds the fragment and reads its view model, text input layouts and services on
 * every event, so the fragment must be alive whenever events arrive.
 */
class AuthStateObserver(@JvmField val loginFragment: AuthenticationFragment) : Observer<AuthenticationEvent> {
    override fun onChanged(event: AuthenticationEvent) {
        when (event) {
            is AuthenticationEvent.LoadingEvent -> loginFragment.updateViewState(ChangePasswordState.AUTHENTICATION_LOADING, true)
            is AuthenticationEvent.SuccessEvent -> {
                if (event.mode == AuthMode.LOGIN) {
                    loginFragment.authenticationViewModel.trackEvent(
                        LoginSuccess("email"),
                        loginFragment.initialSource ?: loginFragment.analyticsSource,
                    )
                }
                // Only the sign-up branch reads the result; in login and social modes it is
                // ignored.
                val result = event.result
                if (event.mode == AuthMode.SIGNUP) {
                    // A new account counts as a sign-up success. An existing account counts as a
                    // login success. Any other result tracks nothing but still reaches the success
                    // state below.
                    if (result == SignupResult.NEW_ACCOUNT) {
                        loginFragment.authenticationViewModel.trackEvent(
                            SignupSuccessEvent("email"),
                            loginFragment.initialSource ?: loginFragment.analyticsSource,
                        )
                    }
                    if (result == SignupResult.EXISTING_ACCOUNT) {
                        loginFragment.authenticationViewModel.trackEvent(
                            LoginSuccess("email"),
                            loginFragment.initialSource ?: loginFragment.analyticsSource,
                        )
                    }
                }
                if (event.mode == AuthMode.SOCIAL) {
                    loginFragment.authenticationViewModel.trackEvent(
                        LoginSuccess("google"),
                        loginFragment.initialSource ?: loginFragment.analyticsSource,
                    )
                }
                // This runs for every mode, after tracking, including modes that matched no branch
                // above.
                loginFragment.updateViewState(ChangePasswordState.AUTHENTICATION_SUCCESS, true)
            }
            is AuthenticationEvent.ErrorEvent -> {
                val dialogData = event.dialogData
                if (event.mode == AuthMode.LOGIN) {
                    loginFragment.authenticationViewModel.trackEvent(
                        LoginFailure("email"),
                        loginFragment.initialSource ?: loginFragment.analyticsSource,
                    )
                    loginFragment.updateViewState(ChangePasswordState.LOGIN, true)
                    // Login error codes: 22 concerns the email field, 25 the password field.
                    when (dialogData.code) {
                        22 -> {
                            loginFragment.tilEmail.error = dialogData.message()
                            loginFragment.tilEmail.isErrorEnabled = true
                        }
                        25 -> {
                            loginFragment.tilPassword.error = dialogData.message()
                            loginFragment.tilPassword.isErrorEnabled = true
                        }
                        else -> loginFragment.showErrorDialog(dialogData)
                    }
                }
                if (event.mode == AuthMode.SIGNUP) {
                    loginFragment.authenticationViewModel.trackEvent(
                        SignupEvent(),
                        loginFragment.initialSource ?: loginFragment.analyticsSource,
                    )
                    // The sign-up state is set before the field error, as in the login branch.
                    loginFragment.updateViewState(ChangePasswordState.SIGN_UP, true)
                    // Sign-up error codes: 12 concerns the email field, 15 the password field.
                    when (dialogData.code) {
                        12 -> {
                            loginFragment.tilEmail.error = dialogData.message()
                            loginFragment.tilEmail.isErrorEnabled = true
                        }
                        15 -> {
                            loginFragment.tilPassword.error = dialogData.message()
                            loginFragment.tilPassword.isErrorEnabled = true
                        }
                        else -> loginFragment.showErrorDialog(dialogData)
                    }
                }
                // Social errors never mark a field; they always open a dialog. The screen returns
                // to sign-up only when the event's login mode is sign-up, and to login otherwise.
                if (event.mode == AuthMode.SOCIAL) {
                    loginFragment.authenticationViewModel.trackEvent(
                        LoginFailure("google"),
                        loginFragment.initialSource ?: loginFragment.analyticsSource,
                    )
                    when (event.loginMode) {
                        LoginMode.SIGN_UP -> loginFragment.updateViewState(ChangePasswordState.SIGN_UP, true)
                        else -> loginFragment.updateViewState(ChangePasswordState.LOGIN, true)
                    }
                    loginFragment.showErrorDialog(dialogData)
                }
            }
            is AuthenticationEvent.SocialOptInEvent -> {
                val userInfo = event.userInfo
                // Opt-in is forwarded only when the view state carries a non-null nested source.
                // Otherwise the event is dropped with no state change.
                val source = loginFragment.viewState?.source?.source
                source?.let {
                    // Authentication is closed first, and then the opt-in is sent with the user
                    // info and the fragment's additional info.
                    loginFragment.settingsSchemeService.closeAuthentication()
                    loginFragment.settingsSchemeService.sendSocialOptIn(
                        userInfo = userInfo,
                        additionalInformations = loginFragment.additionalInfo,
                        initialSource = loginFragment.initialSource,
                    )
                }
            }
        }
    }
}
