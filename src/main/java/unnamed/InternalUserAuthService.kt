/*
 * Both operations suspend and return UserResult, imported as Result, which in this file shadows
 * Kotlin's own Result type.
 */
package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo

import unnamed.UserResult as Result

/**
 * The sign-in entry of the user service used by the social sign-in flow: signs the user in with a
 * login or Google refresh request.
 */
interface InternalUserAuthService {
    /**
     * The Unit payload means a success carries no value beyond completion.
     */
    suspend fun signIn(request: AuthRequest): Result<Unit>

    /** Creates the e-mail account with its opt-ins, then signs it in. */
    suspend fun signUp(info: EmailOptInUserInfo): Result<Unit>
}
