package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo

/**
 * User account operations.
 */
interface UserRepository {
    /**
     * Requests a password reset for [mail].
     *
     * @param mail the email to reset
     * @param page the screen where the reset come from
     * */
    suspend fun requestPasswordReset(mail: String?, page: String): Any?

    /**
     * Submits the credentials for a normal login.
     * */
    suspend fun submitLogin(
        login: String,
        password: String
    ): Any?

    /**
     * Verifies the code received for [email].
     */
    suspend fun verifyCode(email: String, token: String): Any?

    /**
     * Fetches the user profile.
     */
    suspend fun fetchProfile(): Any?

    /**
     * Updates the opt-in choices.
     */
    suspend fun updateOptIn(optInUserInfo: EmailOptInUserInfo, extra: Map<String, Any>?): Any?

    /**
     * Delete the user with id [userId].
     */
    suspend fun deleteAccount(userId: String): Any?
}
