/*
 * Asks the account data source's network service to change the password and reports the outcome as
 * a Result2 instead of throwing. Checks run in order: a configured change URL, then a non-blank
 * new password, and only then the request. Failures from the missing URL, a non-successful
 * response or a thrown exception are wrapped by changePasswordFailed around their cause.
 */
package unnamed

import unnamed.UserAccountDataSource as ScopeProvider
import unnamed.UserResult as Result2

suspend fun changePasswordCall(
    serviceScope: ScopeProvider,
    currentPassword: String,
    newPassword: String,
): Result2<Unit> {
    val changePasswordUri = serviceScope.moduleConfiguration.passwordChangeUrl
    val errors = serviceScope.errorBuilder
    // A missing URL becomes an illegal-state TrackedError, wrapped and returned without touching
    // the network.
    if (changePasswordUri == null) {
        val trackError = TrackedError.ErrorFactory.createIllegalStateError(
            errorBuilder = errors,
            exception = IllegalStateException("change password service missing"),
        )

        return Result2.Failure(
            LocalizedError.ErrorFactory.changePasswordFailed(
                errorBuilder = errors,
                underlying = trackError,
            ),
        )
    }

    // isBlank also rejects whitespace-only input such as "   "; this error is returned unwrapped,
    // and currentPassword is never checked.
    if (newPassword.isBlank()) {
        val error = LocalizedError(
            errorBuilder = errors,
            code = 83,
            userInfo = hashMapOf(
                "title_key" to "Impossible de changer le mot de passe",
                "message_key" to "Vous devez saisir un nouveau mot de passe.",
                "lmd_error_message_ommits_readable_identifier" to true,
            ),
        )
        return Result2.Failure(error)
    }

    // The request and ErrorMapper both run inside try, so any Exception from either becomes a
    // Failure built through AppError.
    return try {
        val result = serviceScope.userAPINetworkService.changePassword(
            changePasswordUri.toString(),
            mutableMapOf(
                "password" to currentPassword,
                "new_password" to newPassword,
            ),
        )
        if (result.isSuccessful) {
            Result2.Success(value = Unit)
        } else {
            val responseError = with(ErrorMapper) { result.responseError(errors) }
            Result2.Failure(
                LocalizedError.ErrorFactory.changePasswordFailed(
                    errorBuilder = errors,
                    underlying = responseError,
                ),
            )
        }
    } catch (e: Exception) {
        val error = AppError.create(
            errorBuilder = errors,
            e = e,
        )
        Result2.Failure(
            LocalizedError.ErrorFactory.changePasswordFailed(
                errorBuilder = errors,
                underlying = error,
            ),
        )
    }
}
