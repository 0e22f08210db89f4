/*
 * The two kinds of sign-up payload; because the class is sealed, a when over Email and Social
 * covers every case.
 */
package unnamed

import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo

/** A sign-up request of the user API: with an e-mail and password, or with a Google account. */
sealed class SocialAuthRequests {
    class Email(val info: EmailOptInUserInfo) : SocialAuthRequests()

    class Social(val info: SocialOptInUserInfo) : SocialAuthRequests()
}
