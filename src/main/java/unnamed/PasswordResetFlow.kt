package unnamed

/**
 * Encapsulates the flow around a reset of the password of a user.
 *
 * Once the first call succeeds, performs a log in if user info is available, and logs out
 * when no user info is available or when the log in fails.
 */
class PasswordResetFlow(
    private val passwordResetManager: PasswordResetManager,
    private val email: String,
    private val password: String,
) {

    /**
     * Returns success whenever the first login succeeds; later failures are only reported, not
     * returned.
     */
    suspend fun execute(): Result<LocalizedError, Unit> {
        when (val state = passwordResetManager.authRepository.login(email, password)) {
            is Result.Failure -> return state
            is Result.Success -> Unit
        }

        // Prefers the user's email and falls back to the receipt user id.
        val loginIdentifier = passwordResetManager.userInfoService.getUser().email
            ?: passwordResetManager.userInfoService.getUser().receiptUserId
        val requestDispatcher = passwordResetManager.actionHandler

        if (loginIdentifier != null) {
            // log in again with the known identifier and the password
            val request = AuthRequest.LoginRequest(loginIdentifier, password)
            when (val status = requestDispatcher.process(request, LoginOrigin.PasswordReset)) {
                is Result.Success -> {
                    // A failure saving credentials is reported but keeps the login.
                    val saveResponse = passwordResetManager.saveCredentials(request)
                    if (saveResponse is Result.Failure) {
                        Logger2.report(saveResponse.value.withMessage("Saving credentials failed after password reset and login. "))
                    }
                }
                is Result.Failure -> {
                    // login failed: log out
                    Logger2.report(status.value.withMessage("Login failed after password reset "))
                    // Logs the user out when the second login fails, so no partial session
                    // remains.
                    when (val logoutResponse = requestDispatcher.processFlag(
                            true,
                            ApiVisibility.RESET_PASSWORD_LOGIN
                    )) {
                        is Result.Success -> Unit
                        is Result.Failure -> Logger2.report(logoutResponse.value.withMessage("Logout failed after password reset but failed login. "))
                    }
                }
            }
        } else {
            // Without any identifier the user cannot be logged in again, so they are logged out.
            when (val logoutResponse = requestDispatcher.processFlag(
                    true,
                    ApiVisibility.RESET_PASSWORD_EMAIL
            )) {
                is Result.Success -> Unit
                is Result.Failure -> Logger2.report(logoutResponse.value.withMessage("Logout failed after password reset and no email. "))
            }
        }
        return Result.Success(Unit)
    }
}
