/*
 * Creates a user account from a SocialAuthRequests value, sending email requests and social
 * requests down separate paths of the same shape. Each path first needs a configured signup URL,
 * then validates fields locally and builds a body map. Next, extraParams may add only keys that
 * the body does not already fill, and the body is posted through the repository's user API network
 * service. Outcomes come back as a UserResult rather than as thrown errors: success carries Unit,
 * and configuration, validation, HTTP and exception failures all become LocalizedError values
 * built with the repository's error builder.
 */
package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo

import java.util.regex.Pattern
import unnamed.UserAccountDataSource as AuthRepository
import unnamed.UserResult as Result2

class SignupCoroutine(
    private val request: SocialAuthRequests,
    private val authRepository: AuthRepository,
    private val extraParams: Map<String, Any?>?
) {
    suspend fun run(): Result2<Unit> {
        return when (request) {
            is SocialAuthRequests.Email -> signupEmail(request.info)
            is SocialAuthRequests.Social -> signupSocial(request.info)
        }
    }

    private suspend fun signupEmail(info: EmailOptInUserInfo): Result2<Unit> {
        val eb = authRepository.errorBuilder
        // A missing signupUrl fails before any field is checked, wrapping an IllegalStateException
        // in the email account-creation error.
        val url = authRepository.moduleConfiguration.signupUrl
            ?: return Result2.Failure(
                LocalizedError.ErrorFactory.accountCreationEmailFailed(
                    eb,
                    TrackedError.createIllegalStateError(
                        eb,
                        IllegalStateException("signup service missing")
                    )
                )
            )
        // Local validation
        val email = info.email
        val password = info.password

        // The checks run in a fixed order and only the first failure is reported, so a blank email
        // gives code 11 even when the password is also blank.
        if (email.isBlank())
            return Result2.Failure(
                LocalizedError(
                    errorBuilder = eb,
                    code = 11,
                    userInfo = hashMapOf(
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Vous devez saisir une adresse email."
                    )
                )
            )

        // The blank password check comes before the email format check, so "abc" with an empty
        // password yields code 14, not 12.
        if (password.isBlank())
            return Result2.Failure(
                LocalizedError(
                    errorBuilder = eb,
                    code = 14,
                    userInfo = hashMapOf(
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Vous devez saisir un mot de passe."
                    )
                )
            )

        if (!email.contains("@") || Pattern.compile("\\s+").matcher(email).find())
            return Result2.Failure(
                LocalizedError(
                    errorBuilder = eb,
                    code = 12,
                    userInfo = hashMapOf(
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'."
                    )
                )
            )

        // Body
        val body = mutableMapOf<String, Any?>(
            "mail" to email,
            "password" to password,
            "type" to "email",
            "optin_lemonde" to info.newsletterOptIn,
            "optin_publisher" to info.newsletterOptIn,
            "optin_partner" to info.partnersOptIn
        )
        // putIfAbsent keeps the body's own entries, so an extra "type" cannot replace "email".
        // Only new keys, or keys whose body value is null, take the extra value.
        extraParams?.forEach { (k, v) -> body.putIfAbsent(k, v) }

        return try {
            // The body sends newsletterOptIn as both optin_lemonde and optin_publisher, and the
            // URL is passed in its string form.
            val resp = authRepository.userAPINetworkService.signup(url.toString(), body)
            if (resp.isSuccessful) Result2.Success(Unit)
            else {
                // A non-successful HTTP response is mapped through ErrorMapper's responseError
                // extension and then wrapped. Callers therefore see the email account-creation
                // error with the server error nested inside it.
                val err = with(ErrorMapper) { resp.responseError(eb) }
                Result2.Failure(LocalizedError.ErrorFactory.accountCreationEmailFailed(eb, err))
            }
        } catch (e: Exception) {
            // Any exception from the call, whether from the network or elsewhere, becomes an
            // AppError wrapped the same way instead of propagating.
            val err = AppError.create(eb, e)
            Result2.Failure(LocalizedError.ErrorFactory.accountCreationEmailFailed(eb, err))
        }
    }

    private suspend fun signupSocial(info: SocialOptInUserInfo): Result2<Unit> {
        val eb = authRepository.errorBuilder
        // The social path reads googleSignupUrl and wraps every failure with
        // accountCreationFailed, not with the email-specific variant.
        val url = authRepository.moduleConfiguration.googleSignupUrl
            ?: return Result2.Failure(
                LocalizedError.ErrorFactory.accountCreationFailed(
                    eb,
                    TrackedError.createIllegalStateError(
                        eb,
                        IllegalStateException("google-signup service missing")
                    )
                )
            )

        // Local validations
        if (info.identityToken.isBlank())
            // Social validation checks only the tokens: a blank identityToken gives code 161 and a
            // blank refreshToken gives code 162. Each error carries only a title key, and the
            // email field is not checked at all.
            return Result2.Failure(
                LocalizedError(
                    errorBuilder = eb,
                    code = 161,
                    userInfo = hashMapOf("title_key" to "Impossible de créer le compte")
                )
            )

        if (info.refreshToken.isBlank())
            return Result2.Failure(
                LocalizedError(
                    errorBuilder = eb,
                    code = 162,
                    userInfo = hashMapOf("title_key" to "Impossible de créer le compte")
                )
            )

        // refreshToken is sent as google_token alongside identity_token. Here optin_partner comes
        // from emailOptIn, whereas the email path takes it from partnersOptIn.
        val body = mutableMapOf<String, Any?>(
            "mail" to info.email,
            "name" to info.lastName,
            "firstname" to info.firstName,
            "google_token" to info.refreshToken,
            "optin_lemonde" to info.newsletterOptIn,
            "optin_publisher" to info.newsletterOptIn,
            "optin_partner" to info.emailOptIn,
            "type" to "google",
            "identity_token" to info.identityToken
        )
        // Follows the email path's merge rule: extras never overwrite a body entry whose value is
        // not null.
        extraParams?.forEach { (k, v) -> body.putIfAbsent(k, v) }

        return try {
            // Posts through signupOptins rather than signup. Non-success responses and exceptions
            // are mapped the same way as on the email path.
            val resp = authRepository.userAPINetworkService.signupOptins(url.toString(), body)
            if (resp.isSuccessful) Result2.Success(Unit)
            else {
                val err = with(ErrorMapper) { resp.responseError(eb) }
                Result2.Failure(LocalizedError.ErrorFactory.accountCreationFailed(eb, err))
            }
        } catch (e: Exception) {
            val err = AppError.create(eb, e)
            Result2.Failure(LocalizedError.ErrorFactory.accountCreationFailed(eb, err))
        }
    }
}
