package unnamed

import unnamed.UserResult as Result

/**
 * The user service the settings screens (sign-in, password) are given: signs a user in with an
 * e-mail and a password.
 */
interface UserAuthService {
    suspend fun signIn(email: String, password: String): Result<Unit>
}
