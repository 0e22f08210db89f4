/*
 * Changes the password through the auth provider, then logs in again with the new password. A
 * failure from the provider is returned as it is. Once the change succeeds, the function returns
 * Success whatever happens next: a failed login, credential save or logout is only logged. With no
 * email in the session there is nothing to log in with, so it logs out instead. If the new login
 * fails, it also logs out.
 */
package unnamed

import unnamed.UserResult.Failure
import unnamed.UserResult.Success
import unnamed.UserResult as Result2
import unnamed.UserServiceImpl as FetchSource
import unnamed.PurchaseState as LoginMode
import unnamed.ApiVisibility as LogoutReason

suspend fun FetchSource.changePassword(
    currentPassword: String,
    newPassword: String
): Result2<Unit> {
    return when (val result = authProvider.changePassword(currentPassword, newPassword)) {
        is Failure -> result
        is Success -> {
            // The session's email is the username for the login that follows.
            val session = tokenProvider.currentSession()
            val usernameFromSession = session.email
            if (usernameFromSession == null) {
                Logger.warn("Invalid state: email should always be available for a logged in user.")
                when (val logoutResult = gateKeeper.processFlag(
                    true,
                    LogoutReason.CHANGE_PASSWORD_EMAIL
                )) {
                    is Failure -> Logger.error(
                        ErrorMessages.format(logoutResult.error, "Logout failed after successful password change but missing email. ")
                    )

                    is Success -> Unit
                }
                Success(Unit)
            } else {
                // The same request is used for the login and for saving, so the saved credentials
                // are the ones that just logged in.
                val candidate = AuthRequest.LoginRequest(usernameFromSession, newPassword)
                when (val loginResult = gateKeeper.process(
                    candidate,
                    LoginMode.WaitForSuccess
                )) {
                    is Success -> {
                        // Credentials are saved only after the login with them has succeeded.
                        when (val saveProcess = saveCredentials(candidate)) {
                            is Failure -> Logger.error(
                                ErrorMessages.format(saveProcess.error, "Saving credentials failed after password change and login. ")
                            )

                            is Success -> Unit
                        }
                        Success(Unit)
                    }

                    is Failure -> {
                        Logger.error(ErrorMessages.format(loginResult.error, "Login failed after successful password change. "))
                        // This logout passes a different reason from the missing-email path, so
                        // the two cases stay apart.
                        when (val logoutResult = gateKeeper.processFlag(
                            true,
                            LogoutReason.CHANGE_PASSWORD_LOGIN
                        )) {
                            is Failure -> Logger.error(
                                ErrorMessages.format(logoutResult.error, "Logout failed after password change but failed login. ")
                            )

                            is Success -> Unit
                        }
                        Success(Unit)
                    }
                }
            }
        }
    }
}
