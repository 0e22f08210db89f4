/*
 * Models the authentication requests as a closed set: email and password login, refresh token
 * renewal, and completion of a social sign-in with opt-in data.
 */
package unnamed

import fr.torralio.user.authentication.models.SocialOptInUserInfo
import java.util.Date

sealed class AuthRequest {
    class LoginRequest(val email: String, val password: String, val updatedAt: Date) :
        AuthRequest() {
        /**
         * Stamps updatedAt with the moment the request object is built.
         */
        constructor(email: String, password: String) : this(email, password, Date())
    }

    class RefreshRequest(val refreshToken: String, val updatedAt: Date) : AuthRequest() {
        /**
         * Same default: updatedAt becomes the creation time.
         */
        constructor(refreshToken: String) : this(refreshToken, Date())
    }

    /** Completes a social (Google) sign-in with the user's opt-in choices. */
    class SocialOptIn(val userInfo: SocialOptInUserInfo, val params: Map<String, String>?) : AuthRequest()
}
