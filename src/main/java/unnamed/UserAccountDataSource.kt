package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements CredentialsRepository by moving each call onto Dispatchers.IO, so callers may invoke
 * these suspend functions from the main thread without blocking it.
 */
class UserAccountDataSource(
    private val moduleConfiguration: ModuleConfiguration,
    private val userAPINetworkService: UserAPINetworkService,
    private val cookieManager: CookieRepository,
    private val errorBuilder: Consentable
) : CredentialsRepository {
    override suspend fun setSessionState(value: Boolean): Unit =
        withContext(Dispatchers.IO) { reportSessionState(value) }

    override suspend fun requestPasswordReset(email: String): RequestResetPasswordResponse =
        withContext(Dispatchers.IO) { requestResetPassword(email) }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): ChangePasswordResponse = withContext(Dispatchers.IO) { updatePassword(newPassword, currentPassword) }

    override suspend fun authenticate(authRequest: AuthRequest, altEndpoint: Boolean): UserActionResponse =
        withContext(Dispatchers.IO) { authenticateWithCredentials(authRequest, altEndpoint) }

    override suspend fun socialLogin(
        socialAuthRequests: SocialAuthRequests,
        params: Map<String, String>?,
    ): UserActionResponse = withContext(Dispatchers.IO) { authenticateUsingExternalProvider(socialAuthRequests, params) }

    /**
     * A null resetUrl is passed through unchanged; this method adds no check of its own.
     */
    override suspend fun resetPasswordFromUrl(resetUrl: String?, newPassword: String): UserActionResponse =
        withContext(Dispatchers.IO) { resetPassword(resetUrl, newPassword) }
}
