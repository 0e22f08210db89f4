/*
 * Login requests go to the login flow with PurchaseState.TryOnce. A social opt-in first creates
 * the account and then signs in with a refresh request, and an e-mail sign-up does the same with
 * the e-mail and password. After a successful login the stored credentials are replaced. The
 * password reset calls go straight to the user API, and logout is the login flow's flag call.
 */
package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo

import unnamed.UserResult as Result
import unnamed.changePassword as changePasswordRun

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

    /** The names the password change's steps give the back end's user API, the user and the login flow. */
    val authProvider: AuthRepository get() = userAuthAPIService
    val tokenProvider: UserInfoService get() = userInfoService
    /**
     * There is one GateKeeper per service, and because it is an inner class it uses this
     * instance's login flow.
     */
    val gateKeeper = GateKeeper()

    /** The login flow ([userLoginService]) with the result type of its calls. */
    inner class GateKeeper {
        // At run time the cast checks only that the result is a UserResult; the Unit type argument
        // is erased and never checked.
        @Suppress("UNCHECKED_CAST")
        suspend fun process(request: AuthRequest, state: PurchaseState) = userLoginService.process(request, state) as Result<Unit>

        @Suppress("UNCHECKED_CAST")
        suspend fun processFlag(flag: Boolean, reason: ApiVisibility) = userLoginService.processFlag(flag, reason) as Result<Unit>
    }

    /**
     * The two strings become a LoginRequest, so this takes the same path as any other login,
     * including the credential save.
     */
    override suspend fun signIn(email: String, password: String): Result<Unit> =
        signIn(AuthRequest.LoginRequest(email, password))

    /** As the first commit's loginSaveCoroutine: a successful login keeps its credentials (the Android account); a failed save is only logged. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun signIn(request: AuthRequest): Result<Unit> = if (request is AuthRequest.SocialOptIn) signUp(request) else
        (userLoginService.process(request, PurchaseState.TryOnce) as Result<Unit>).also { login ->
            val saved = if (login is Result.Success) saveCredentials(request) else null
            // also hands back the login result itself, so the caller sees the login's outcome even
            // when saving fails. A failed login skips the save entirely.
            if (saved is Result.Failure) Logger2.forest.error("Saving credentials failed after successful login. ${saved.error}")
        }

    /** Replaces the stored login (the one Android account) with [request]'s. */
    suspend fun saveCredentials(request: AuthRequest): Result<Unit> =
        when (val cleared = userCredentialsService.clearCredentials()) {
            is Result.Failure -> cleared
            is Result.Success -> userCredentialsService.saveUserInfo(request)
        }

    /** Changes the password, then signs in again with it ([changePasswordRun], the password change's own steps). */
    override suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> =
        changePasswordRun(currentPassword, newPassword)

    /**
     * This forwards to the user API without going through the login flow or the stored
     * credentials.
     */
    override suspend fun requestPasswordReset(email: String): Result<Unit> =
        userAuthAPIService.requestPasswordReset(email)

    /**
     * resetUrl may be null and is passed on unchanged to the user API.
     */
    override suspend fun resetPassword(resetUrl: String?, newPassword: String): Result<Unit> =
        userAuthAPIService.resetPasswordFromUrl(resetUrl, newPassword)

    /**
     * This creates the account from the e-mail details and then signs in with the same e-mail and
     * password, so success also saves the credentials. A failed creation returns its failure
     * without attempting a login.
     */
    override suspend fun signUp(info: EmailOptInUserInfo): Result<Unit> =
        when (val result = userAuthAPIService.socialLogin(SocialAuthRequests.Email(info), null)) {
            is Result.Success -> signIn(AuthRequest.LoginRequest(info.email, info.password))
            is Result.Failure -> result
        }

    /** A Google sign-up finished with the reader's opt-ins: creates the account (Google sign-up), then signs in with its refresh token. */
    private suspend fun signUp(request: AuthRequest.SocialOptIn): Result<Unit> =
        when (val result = userAuthAPIService.socialLogin(SocialAuthRequests.Social(request.userInfo), request.params)) {
            is Result.Success -> signIn(AuthRequest.RefreshRequest(request.userInfo.refreshToken))
            is Result.Failure -> result
        }

    /**
     * The flag call's result is returned as it is, with the same unchecked cast that GateKeeper
     * uses.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun logout(): Result<Unit> =
        userLoginService.processFlag(false, ApiVisibility.PUBLIC_API) as Result<Unit>
}
