package unnamed

import unnamed.UserResult as Result

/**
 * The user service the settings screens (sign-in, password) are given: signs a user in with an
 * e-mail and a password.
 */
interface UserAuthService {
    suspend fun signIn(email: String, password: String): Result<Unit>

    /** Signs the user out (the settings' logout row): the back end, the stored login and the user. */
    suspend fun logout(): Result<Unit>

    /** Changes the signed-in account's password (the change password screen). */
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit>
}
