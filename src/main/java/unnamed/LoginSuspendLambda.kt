/*
 * Signs a user in against a configured endpoint, using a refresh token for a RefreshRequest or an
 * email and password for a LoginRequest, and answers a SocialOptIn with a failure. Each login
 * branch picks the silent or interactive URL and checks its input, turning bad input into a
 * LocalizedError with a numeric code. It then posts a form map through
 * userAPINetworkService.login. On success it stores the response cookies and returns the body.
 * Error responses and thrown exceptions are wrapped by authenticationFailed in the token branch
 * and by loginFailed in the email branch.
 */
package unnamed

import java.util.regex.Pattern
import unnamed.UserResult as Outcome
import unnamed.UserAccountDataSource as AuthRepositoryImpl

internal suspend fun AuthRepositoryImpl.authenticateWithCredentials(
    credentials: AuthRequest,
    silent: Boolean
): Outcome<ApiUserInfo> {
    // errorBuilder is the parent scope for every error built below.
    val parentScope = errorBuilder
    when (credentials) {
        is AuthRequest.RefreshRequest -> {
            val mutableLoginData: MutableMap<String, Any?>
            val uri = if (silent) moduleConfiguration.googleSilentLoginUrl
            else moduleConfiguration.googleLoginUrl
            // A missing URL stops only a non-silent call at this point.
            if (!silent && uri == null) {
                val authError = TrackedError.ErrorFactory.createIllegalStateError(
                    parentScope, IllegalStateException("google login service missing")
                )
                return Outcome.Failure(
                    LocalizedError.authenticationFailed(
                        parentScope,
                        silent,
                        authError
                    )
                )
            }
            // Each silent code here and below is the interactive code plus 10: a blank token gives
            // 181 when silent and 171 when not.
            if (credentials.refreshToken.isBlank()) {
                val internalError = LocalizedError(
                    parentScope, if (silent) 181 else 171, hashMapOf<String, Any?>(
                        "title_key" to "Erreur d’authentification"
                    )
                )
                return Outcome.Failure(internalError)
            }
            // stay_connected is always sent as true, and silent mirrors the argument.
            mutableLoginData = mutableMapOf<String, Any?>()
            mutableLoginData["google_token"] = credentials.refreshToken
            mutableLoginData["stay_connected"] = true
            mutableLoginData["type"] = "google"
            mutableLoginData["silent"] = silent
            try {
                val resp = userAPINetworkService.login(
                    uri.toString(), mutableLoginData
                )
                // Success needs a successful status and a non-null body. A successful response
                // with no body falls through to the failure below.
                if (resp.isSuccessful && resp.body() != null) {
                    // Cookies are stored against the URL of the request that actually went out,
                    // before the body is returned.
                    cookieManager.storeResponseCookies(
                        resp.raw().request.url,
                        resp.raw().headers
                    )
                    return Outcome.Success(resp.body() as ApiUserInfo)
                }
                // The failure comes from the HTTP response through ErrorMapper.responseError.
                return Outcome.Failure(
                    LocalizedError.authenticationFailed(
                        parentScope,
                        silent,
                        with(ErrorMapper) { resp.responseError(parentScope) }
                    )
                )
            } catch (ex: Exception) {
                // Any exception thrown while sending or storing cookies is wrapped by
                // AppError.create.
                return Outcome.Failure(
                    LocalizedError.authenticationFailed(
                        parentScope, silent,
                        AppError.create(parentScope, ex)
                    )
                )
            }
        }
        is AuthRequest.LoginRequest -> {
            // This branch uses its own pair of URLs, separate from the token branch.
            val uri = if (silent) moduleConfiguration.silentLoginUrl else moduleConfiguration.loginUrl
            if (!silent && uri == null) {
                val authError = TrackedError.ErrorFactory.createIllegalStateError(
                    parentScope, IllegalStateException("login service missing")
                )
                return Outcome.Failure(
                    LocalizedError.loginFailed(
                        parentScope, silent, authError
                    )
                )
            }
            val email = credentials.email
            val password = credentials.password
            // The checks run in a fixed order: blank email (21/31), then blank password (24/34),
            // then email format (22/32). With email "a b@x" and an empty password, a non-silent
            // call returns code 24, because the password check comes before the format check.
            if (email.isBlank()) {
                val internalError = LocalizedError(
                    parentScope, if (silent) 31 else 21, hashMapOf<String, Any?>(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "Vous devez saisir une adresse email.",
                        "lmd_error_message_ommits_readable_identifier" to true
                    )
                )
                return Outcome.Failure(internalError)
            }
            if (password.isBlank()) {
                val internalError = LocalizedError(
                    parentScope,
                    if (silent) 34 else 24,
                    hashMapOf<String, Any?>(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "Vous devez saisir un mot de passe.",
                        "lmd_error_underlying_error_key" to null
                    )
                )
                return Outcome.Failure(internalError)
            }
            // An address passes only if it has an "@" and no whitespace. "user@ex ample" fails
            // here with 22, or 32 when silent.
            if (!email.contains("@") || Pattern.compile("\\s+")
                    .matcher(email).find()
            ) {
                val internalError = LocalizedError(
                    parentScope,
                    if (silent) 32 else 22,
                    hashMapOf<String, Any?>(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'.",
                        "lmd_error_message_ommits_readable_identifier" to true
                    )
                )
                return Outcome.Failure(internalError)
            }
            // The email branch sends mail and password with type "email", where the token branch
            // sends google_token with type "google".
            val mutableLoginData = mutableMapOf<String, Any?>()
            mutableLoginData["mail"] = email
            mutableLoginData["password"] = password
            mutableLoginData["type"] = "email"
            mutableLoginData["stay_connected"] = true
            mutableLoginData["silent"] = silent
            try {
                val resp = userAPINetworkService.login(
                    uri.toString(), mutableLoginData
                )
                // The success and failure handling match the token branch, except that failures
                // are wrapped by loginFailed.
                if (resp.isSuccessful && resp.body() != null) {
                    cookieManager.storeResponseCookies(
                        resp.raw().request.url,
                        resp.raw().headers
                    )
                    return Outcome.Success(resp.body() as ApiUserInfo)
                }
                return Outcome.Failure(
                    LocalizedError.loginFailed(
                        parentScope,
                        silent,
                        with(ErrorMapper) { resp.responseError(parentScope) }
                    )
                )
            } catch (ex: Exception) {
                return Outcome.Failure(
                    LocalizedError.loginFailed(
                        parentScope, silent, AppError.create(parentScope, ex)
                    )
                )
            }
        }
        // A social opt-in finishes a sign-up; it is not a login request.
        is AuthRequest.SocialOptIn -> return Outcome.Failure(LocalizedError.authenticationError(parentScope, null))
    }
}
