/*
 * Requests a password reset for one email through the account data source, returning success or a
 * localized failure instead of throwing. The public entry reads the reset URL and error builder
 * from the service and hands them to a private routine. That routine checks, in order, that the
 * URL exists and that the email is non-blank and well-formed, then calls the network API. A
 * non-successful response, a thrown exception and a missing URL all end in the same
 * password-reset-failed wrapper, each around a different underlying error.
 */
package unnamed

import android.net.Uri
import java.util.regex.Pattern
import unnamed.UserResult as Result

internal class ResetPasswordCoroutine(
    private val service: UserAccountDataSource,
    private val email: String
) {
    /**
     * Both config values are read at call time, so a URL set on the service after construction is
     * picked up.
     */
    suspend fun resetPassword(): Result<Unit> {
        return this.initiatePasswordReset(
            emailValue = this.email,
            resetServiceUri = this.service.moduleConfiguration.passwordResetRequestUrl,
            errorBuilder = this.service.errorBuilder
        )
    }

    private suspend fun initiatePasswordReset(emailValue: String, resetServiceUri: Uri?, errorBuilder: ErrorBuilder): Result<Unit> {
        if (resetServiceUri != null) {
            // Blank is tested before format, so whitespace-only input gets the missing-email
            // error, not the invalid-format one.
            if (emailValue.isBlank()) {
                return Result.Failure(
                    LocalizedError(
                        errorBuilder,
                        91,
                        hashMapOf(
                            "title_key" to "Impossible de réinitialiser le mot de passe",
                            "message_key" to "Vous devez saisir l’email associé à votre compte. Si vous avez également oublié cet email, veuillez contacter le service client à l’adresse " + errorBuilder.getTag(),
                            "domain_identifier_key" to ErrorDomain.identifier
                        )
                    )
                )
            } else if (!emailValue.contains("@") || Pattern.compile("\\s+").matcher(emailValue).find()) {
                // Reached when '@' is absent or any whitespace appears. For example, "ab" and "a
                // b@c" both fail here, while "a@b" passes on to the request.
                return Result.Failure(
                    LocalizedError(
                        errorBuilder,
                        92,
                        hashMapOf(
                            "title_key" to "Impossible de réinitialiser le mot de passe",
                            "message_key" to "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'.",
                            "lmd_error_message_ommits_readable_identifier" to true
                        )
                    )
                )
            } else {
                try {
                    // The email is sent under the single form key "mail".
                    val params: MutableMap<String, String> = mutableMapOf(Pair("mail", emailValue))
                    val response = this.service.userAPINetworkService.requestPasswordReset(
                        resetServiceUri.toString(),
                        params
                    )
                    if (response.isSuccessful) {
                        return Result.Success(Unit)
                    } else {
                        // The failed response is turned into an underlying error through the
                        // ErrorMapper extension, then wrapped.
                        val underlyingError = with(ErrorMapper) { response.responseError(errorBuilder) }
                        return Result.Failure(
                            LocalizedError.passwordResetFailed(
                                errorBuilder,
                                underlyingError
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception thrown while sending the request is converted into the
                    // underlying error instead of propagating.
                    val underlyingError = AppError.create(errorBuilder, e)
                    return Result.Failure(
                        LocalizedError.passwordResetFailed(
                            errorBuilder,
                            underlyingError
                        )
                    )
                }
            }
        } else {
            val missingUrlError = TrackedError.createIllegalStateError(
                errorBuilder,
                IllegalStateException("request reset password service missing")
            )
            return Result.Failure(
                LocalizedError.passwordResetFailed(
                    errorBuilder,
                    missingUrlError
                )
            )
        }
    }

}
