/*
 * Contract for social sign-in in two suspending steps: read the sign-in intent's result, then, if
 * needed, send the opt-in choices; both return a UserResult of SocialOptInResult.
 */
package unnamed

import android.content.Intent
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import unnamed.UserResult as Result

/**
 * Signs a user in with a social account (Google): reads the sign-in result and, when the back end
 * asks for it, completes the sign-up with the user's opt-in choices.
 */
interface SocialAuthRepository {
    suspend fun handleSignInResult(intent: Intent, id: String?): Result<SocialOptInResult>

    suspend fun updateUserInfo(userInfo: SocialOptInUserInfo, config: Map<String, String>?): Result<SocialOptInResult>
}
