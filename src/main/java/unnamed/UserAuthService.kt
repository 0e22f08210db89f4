/*
 * Every operation suspends and reports its outcome as a UserResult that carries no value, so
 * callers only check whether it is a Success or a Failure.
 */
package unnamed

import unnamed.UserResult as Result

/**
 * The user service the settings screens (sign-in, password) are given: signs a user in with an
 * e-mail and a password.
 */
interface UserAuthService {
    /**
     * UserServiceImpl turns these two strings into a login request and sends it through the same
     * login flow as every other sign-in.
     */
    suspend fun signIn(email: String, password: String): Result<Unit>

    /** Signs the user out (the settings' logout row): the back end, the stored login and the user. */
    suspend fun logout(): Result<Unit>

    /** Changes the signed-in account's password (the change password screen). */
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit>

    /** Asks the back end to send a password reset e-mail (the forgot password screen). */
    suspend fun requestPasswordReset(email: String): Result<Unit>

    /** Sets a new password from the reset link [resetUrl] (the reset password screen). */
    suspend fun resetPassword(resetUrl: String?, newPassword: String): Result<Unit>
}
