package unnamed

import unnamed.UserResult as Result

/**
 * The sign-in entry of the user service used by the social sign-in flow: signs the user in with a
 * login or Google refresh request.
 */
interface InternalUserAuthService {
    suspend fun signIn(request: AuthRequest): Result<Unit>
}
