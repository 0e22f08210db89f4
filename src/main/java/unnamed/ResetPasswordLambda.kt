/*
 * Sends a password change to the configured reset service and returns the result as a UserResult,
 * used here under the alias Outcome. invoke checks its inputs in a fixed order: first the change
 * URL from moduleConfiguration, then originUrl, then newPassword. It returns a Failure with a
 * LocalizedError at the first check that fails. The network call runs only when all three checks
 * pass.
 */
package unnamed

import unnamed.UserResult as Outcome

class ResetPasswordLambda(
    private val context: UserAccountDataSource,
    private val originUrl: String?,
    private val newPassword: String,
) {
    /**
     * Gives Success(Unit) only when the response reports success; an HTTP error or a thrown
     * exception is wrapped by passwordResetLinkFailed.
     */
    suspend fun invoke(): Outcome<Unit> {
        val service = context.moduleConfiguration.passwordResetChangeUrl

        if (service == null) {
            return Outcome.Failure(
                LocalizedError.passwordResetLinkFailed(
                    context.errorBuilder,
                    TrackedError.createIllegalStateError(
                        context.errorBuilder, IllegalStateException("reset password service missing")
                    ),
                )
            )
        }

        // A missing originUrl uses code 101 with a literal French title instead of
        // passwordResetLinkFailed.
        if (originUrl == null) {
            return Outcome.Failure(
                LocalizedError(
                    context.errorBuilder, 101, hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "domain_identifier_key" to ErrorDomain.identifier,
                    )
                )
            )
        }

        // isBlank also rejects input made only of whitespace, such as "   ", which gives code 103.
        if (newPassword.isBlank()) {
            return Outcome.Failure(
                LocalizedError(
                    context.errorBuilder, 103, hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Vous devez saisir un nouveau mot de passe.",
                        "lmd_error_message_ommits_readable_identifier" to true,
                    )
                )
            )
        }

        try {
            // originUrl is non-null here because of the earlier return, so it can go into a map of
            // non-null strings.
            val queryParams: MutableMap<String, String> = mutableMapOf("origin_url" to originUrl, "password" to newPassword)

            // The service URL is converted with toString before it is passed to the call.
            val response = context.userAPINetworkService.resetPassword(service.toString(), queryParams)

            return if (response.isSuccessful) {
                Outcome.Success(Unit)
            } else {
                Outcome.Failure(
                    LocalizedError.passwordResetLinkFailed(
                        context.errorBuilder,
                        with(ErrorMapper) { response.responseError(context.errorBuilder) }
                    )
                )
            }
        } catch (exception: Exception) {
            // Any Exception thrown by resetPassword or while reading the response becomes a
            // Failure and is not rethrown.
            return Outcome.Failure(
                LocalizedError.passwordResetLinkFailed(
                    context.errorBuilder,
                    AppError.create(context.errorBuilder, exception)
                )
            )
        }
    }
}
