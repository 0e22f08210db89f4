package unnamed

import unnamed.UserResult as Result2

/**
 * The user API calls of the login flow: signs a user in with a login or Google refresh request
 * and signs them out on the back end.
 */
interface AuthRepository {
    suspend fun login(credentials: AuthRequest, silent: Boolean): Result2<ApiUserInfo>

    suspend fun logout(automatic: Boolean): Result2<Unit>
}
