/*
 * Every call suspends and reports its outcome as a UserResult, so callers run them from a
 * coroutine and branch on success or failure. login alone carries data back, the ApiUserInfo of
 * the account.
 */
package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo

import unnamed.UserResult as Result2

/**
 * The user API calls of the login flow: signs a user in with a login or Google refresh request
 * and signs them out on the back end.
 */
interface AuthRepository {
    suspend fun login(credentials: AuthRequest, silent: Boolean): Result2<ApiUserInfo>

    suspend fun logout(automatic: Boolean): Result2<Unit>

    /** Creates an account (e-mail or Google) with its opt-ins. */
    suspend fun socialLogin(socialAuthRequests: SocialAuthRequests, params: Map<String, String>?): Result2<Unit>

    suspend fun requestPasswordReset(email: String): Result2<Unit>

    suspend fun resetPasswordFromUrl(resetUrl: String?, newPassword: String): Result2<Unit>

    suspend fun changePassword(currentPassword: String, newPassword: String): Result2<Unit>
}
