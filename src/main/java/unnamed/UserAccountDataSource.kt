/*
 * Implements the credentials repository by moving each call onto Dispatchers.IO and handing it to
 * a private helper. Most helpers delegate to a dedicated request object that receives this data
 * source, which gives that object access to the configuration, network service, cookie store and
 * error builder. Logout is handled locally through the cookie store, with no request object.
 */
package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AuthRepository as CredentialsRepository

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

    /**
     * The public order is current then new; updatePassword takes new first and passes them on to
     * changePasswordCall as current then new.
     */
    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): UserResult<Unit> = withContext(Dispatchers.IO) { updatePassword(newPassword, currentPassword) }

    /**
     * altEndpoint is passed through unchanged to authenticateWithCredentials.
     */
    override suspend fun login(authRequest: AuthRequest, altEndpoint: Boolean): UserResult<ApiUserInfo> =
        withContext(Dispatchers.IO) { authenticateWithCredentials(authRequest, altEndpoint) }

    override suspend fun socialLogin(
        socialAuthRequests: SocialAuthRequests,
        params: Map<String, String>?,
    ): UserResult<Unit> = withContext(Dispatchers.IO) { authenticateUsingExternalProvider(socialAuthRequests, params) }

    /**
     * resetUrl may be null; ResetPasswordLambda receives it as is.
     */
    override suspend fun resetPasswordFromUrl(resetUrl: String?, newPassword: String): UserResult<Unit> =
        withContext(Dispatchers.IO) { resetPassword(resetUrl, newPassword) }

    /** The back end keeps no session of its own: logging out replaces the session cookies with the configured logout ones. */
    private fun reportSessionState(automatic: Boolean): UserResult<Unit> {
        // Without configured logout cookies nothing is stored, yet the result is still Success; no
        // network call is made.
        moduleConfiguration.logoutCookies?.let { cookieManager.storeCookies(it) }
        return UserResult.Success(Unit)
    }

    private suspend fun requestResetPassword(email: String): UserResult<Unit> =
        ResetPasswordCoroutine(this, email).resetPassword()

    private suspend fun updatePassword(newPassword: String, currentPassword: String): UserResult<Unit> =
        changePasswordCall(this, currentPassword, newPassword)

    private suspend fun resetPassword(resetUrl: String?, newPassword: String): UserResult<Unit> =
        ResetPasswordLambda(this, resetUrl, newPassword).invoke()

    /**
     * params may be null and reaches SignupCoroutine unchanged, together with the requests and
     * this data source.
     */
    private suspend fun authenticateUsingExternalProvider(
        socialAuthRequests: SocialAuthRequests,
        params: Map<String, String>?,
    ): UserResult<Unit> = SignupCoroutine(socialAuthRequests, this, params).run()
}
