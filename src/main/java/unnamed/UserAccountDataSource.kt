package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AuthRepository as CredentialsRepository

/**
 * Implements CredentialsRepository by moving each call onto Dispatchers.IO, so callers may invoke
 * these suspend functions from the main thread without blocking it.
 */
class UserAccountDataSource(
    val moduleConfiguration: ModuleConfiguration,
    val userAPINetworkService: UserAPINetworkService,
    val cookieManager: CookieRepository,
    val errorBuilder: Consentable
) : CredentialsRepository {
    override suspend fun logout(value: Boolean): UserResult<Unit> =
        withContext(Dispatchers.IO) { reportSessionState(value) }

    override suspend fun requestPasswordReset(email: String): UserResult<Unit> =
        withContext(Dispatchers.IO) { requestResetPassword(email) }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): UserResult<Unit> = withContext(Dispatchers.IO) { updatePassword(newPassword, currentPassword) }

    override suspend fun login(authRequest: AuthRequest, altEndpoint: Boolean): UserResult<ApiUserInfo> =
        withContext(Dispatchers.IO) { authenticateWithCredentials(authRequest, altEndpoint) }

    override suspend fun socialLogin(
        socialAuthRequests: SocialAuthRequests,
        params: Map<String, String>?,
    ): UserResult<Unit> = withContext(Dispatchers.IO) { authenticateUsingExternalProvider(socialAuthRequests, params) }

    /**
     * A null resetUrl is passed through unchanged; this method adds no check of its own.
     */
    override suspend fun resetPasswordFromUrl(resetUrl: String?, newPassword: String): UserResult<Unit> =
        withContext(Dispatchers.IO) { resetPassword(resetUrl, newPassword) }

    /** The back end keeps no session of its own: logging out replaces the session cookies with the configured logout ones. */
    private fun reportSessionState(automatic: Boolean): UserResult<Unit> {
        moduleConfiguration.logoutCookies?.let { cookieManager.storeCookies(it) }
        return UserResult.Success(Unit)
    }

    private suspend fun requestResetPassword(email: String): UserResult<Unit> =
        send({ LocalizedError.passwordResetFailed(errorBuilder, it) }) {
            userAPINetworkService.requestPasswordReset(moduleConfiguration.passwordResetRequestUrl?.toString(), mapOf("mail" to email))
        }

    private suspend fun updatePassword(newPassword: String, currentPassword: String): UserResult<Unit> =
        send({ LocalizedError.changePasswordFailed(errorBuilder, it) }) {
            userAPINetworkService.changePassword(
                moduleConfiguration.passwordChangeUrl?.toString(),
                mapOf("password" to currentPassword, "new_password" to newPassword)
            )
        }

    private suspend fun resetPassword(resetUrl: String?, newPassword: String): UserResult<Unit> =
        send({ LocalizedError.passwordResetLinkFailed(errorBuilder, it) }) {
            userAPINetworkService.resetPassword(
                moduleConfiguration.passwordResetChangeUrl?.toString(),
                mapOf("origin_url" to resetUrl.orEmpty(), "password" to newPassword)
            )
        }

    private suspend fun authenticateUsingExternalProvider(
        socialAuthRequests: SocialAuthRequests,
        params: Map<String, String>?,
    ): UserResult<Unit> = when (socialAuthRequests) {
        is SocialAuthRequests.Email -> {
            val info = socialAuthRequests.info
            val body = mutableMapOf<String, Any?>(
                "mail" to info.email, "password" to info.password, "type" to "email",
                "optin_publisher" to info.newsletterOptIn, "optin_partner" to info.partnersOptIn,
            )
            params?.forEach { (key, value) -> body.putIfAbsent(key, value) }
            send({ LocalizedError.accountCreationEmailFailed(errorBuilder, it) }) {
                userAPINetworkService.signup(moduleConfiguration.signupUrl?.toString(), body)
            }
        }
        is SocialAuthRequests.Social -> {
            val info = socialAuthRequests.info
            val body = mutableMapOf<String, Any?>(
                "mail" to info.email, "name" to info.lastName, "firstname" to info.firstName,
                "google_token" to info.refreshToken, "optin_publisher" to info.newsletterOptIn,
                "optin_partner" to info.emailOptIn, "type" to "google", "identity_token" to info.identityToken,
            )
            params?.forEach { (key, value) -> body.putIfAbsent(key, value) }
            send({ LocalizedError.accountCreationFailed(errorBuilder, it) }) {
                userAPINetworkService.signupOptins(moduleConfiguration.googleSignupUrl?.toString(), body)
            }
        }
    }

    /** One user API call: a successful answer is a success; an error answer or an exception becomes the screen's error. */
    private suspend fun send(toError: (BaseError?) -> BaseError, request: suspend () -> retrofit2.Response<*>): UserResult<Unit> =
        try {
            val response = request()
            if (response.isSuccessful) {
                UserResult.Success(Unit)
            } else {
                UserResult.Failure(toError(with(ErrorMapper) { response.responseError(errorBuilder) }))
            }
        } catch (e: Exception) {
            UserResult.Failure(toError(AppError.create(errorBuilder, e)))
        }
}
