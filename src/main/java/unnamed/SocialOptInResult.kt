/*
 * Outcome of a social opt-in: either a singleton success, or a result carrying the user info.
 */
package unnamed

import fr.torralio.user.authentication.models.SocialOptInUserInfo

sealed class SocialOptInResult {
    object SocialOptInSuccess : SocialOptInResult() {
        /**
         * Matches any SocialOptInSuccess instance, so a constant hash keeps equals and hashCode
         * consistent.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SocialOptInSuccess

        override fun hashCode(): Int = -160460599

        override fun toString(): String = "Success"
    }

    class SocialOptInUserInfoResult(val userInfo: SocialOptInUserInfo) : SocialOptInResult()
}
