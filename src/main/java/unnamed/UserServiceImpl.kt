package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo

import unnamed.UserResult as Result

/**
 * The user service of the settings screens and of the social sign-in: a sign-in goes through the
 * login flow once (no wait for a purchase), which stores the account and the user.
 */
class UserServiceImpl(
    private val userInfoService: UserInfoService,
    private val userLoginService: CoroutineActionHandler,
    private val userCredentialsService: AccountInfoRepository,
    private val userAuthAPIService: AuthRepository,
    private val receiptSyncService: ReceiptSyncService
) : UserAuthService, InternalUserAuthService {

    override suspend fun signIn(email: String, password: String): Result<Unit> =
        signIn(AuthRequest.LoginRequest(email, password))

    @Suppress("UNCHECKED_CAST")
    override suspend fun signIn(request: AuthRequest): Result<Unit> =
        userLoginService.process(request, PurchaseState.TryOnce) as Result<Unit>

    override suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> =
        userAuthAPIService.changePassword(currentPassword, newPassword)

    override suspend fun requestPasswordReset(email: String): Result<Unit> =
        userAuthAPIService.requestPasswordReset(email)

    override suspend fun resetPassword(resetUrl: String?, newPassword: String): Result<Unit> =
        userAuthAPIService.resetPasswordFromUrl(resetUrl, newPassword)

    override suspend fun signUp(info: EmailOptInUserInfo): Result<Unit> =
        when (val result = userAuthAPIService.socialLogin(SocialAuthRequests.Email(info), null)) {
            is Result.Success -> signIn(AuthRequest.LoginRequest(info.email, info.password))
            is Result.Failure -> result
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun logout(): Result<Unit> =
        userLoginService.processFlag(false, ApiVisibility.PUBLIC_API) as Result<Unit>
}
