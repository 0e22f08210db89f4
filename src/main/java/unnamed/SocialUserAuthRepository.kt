/*
 * Completes Google sign-in against the internal auth service. handleSignInResult reads the Google
 * account on the IO dispatcher and hands it to buildGoogleUserInfo, which first tries a
 * refresh-token sign-in. Success ends the flow there, while failure code 174 leads to checks on
 * the Google email that yield either opt-in info for the user or a localized error. updateUserInfo
 * sends opt-in info together with the user's choices to finish the sign-in. The user info service
 * supplies the email and login state already stored on the device.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LocalizedError as YaBastaLocalizedError
import unnamed.SocialOptInResult.SocialOptInSuccess
import unnamed.SocialOptInResult.SocialOptInUserInfoResult
import unnamed.UserResult as Result

class SocialUserAuthRepository(val userInfoService: UserInfoService,
                               val internalUserAuthService: InternalUserAuthService,
                               val userSSOAPIService: AsyncLookup,
                               val errorBuilder: ErrorBuilder) : SocialAuthRepository {
    /**
     * A failed Google sign-in task surfaces as an exception from getResult, not as a
     * Result.Failure.
     */
    override suspend fun handleSignInResult(intent: Intent, id: String?): Result<SocialOptInResult> = withContext(Dispatchers.IO) {
        // Read the Google account from the sign-in result
        val account = GoogleSignIn.getSignedInAccountFromIntent(intent).result
        // A null id becomes an empty refresh token, so the refresh sign-in is still attempted.
        buildGoogleUserInfo(account, id.orEmpty())
    }

    /**
     * Signs in again with the refresh token; on error 174 builds the opt-in info of the Google user.
     */
    internal suspend fun buildGoogleUserInfo(account: GoogleSignInAccount,
                                            refreshTokenParam: String): Result<SocialOptInResult> =
        when (val result = internalUserAuthService.signIn(AuthRequest.RefreshRequest(refreshTokenParam))) {
            is Result.Success -> Result.Success(SocialOptInSuccess)
            is Result.Failure -> {
                // Error 174: build the opt-in info of the Google user
                if ((result.error as YaBastaLocalizedError).code == 174) {
                    // Missing Google profile fields become empty strings; an empty email is
                    // rejected below.
                    val email = account.email ?: ""
                    val socialOptInUserInfo = SocialOptInUserInfo(SocialOptInUserInfo.LoginType.GOOGLE,
                                                                  email,
                                                                  account.givenName ?: "",
                                                                  account.familyName ?: "",
                                                                  false,
                                                                  false,
                                                                  account.idToken ?: "",
                                                                  refreshTokenParam)
                    // The email already stored for this device; null means there is no earlier
                    // account to compare with.
                    val previousEmail = userInfoService.getAccountInfo().email

                    if (email.isEmpty()) {
                        // Error 154 carries a fixed title and message under title_key and
                        // message_key.
                        Result.Failure(YaBastaLocalizedError(errorBuilder,
                                                             154,
                                                             hashMapOf(
                                                                 "title_key" to "Erreur d\u2019authentification",
                                                                 "message_key" to "Une erreur s\u2019est produite lors de la connexion avec Google. Veuillez vous rendre dans les param\u00e8tres de s\u00e9curit\u00e9 de votre compte Google, retirer l\u2019autorisation pour \u00ab\u00a0Gazette Exemple\u00a0\u00bb, puis r\u00e9essayer.")))
                    } else if (previousEmail != null && previousEmail != email) {
                        // Example: stored email A and Google email B give error 163 naming A; the
                        // message wording depends on whether the user is logged in.
                        val isLoggedIn = userInfoService.getAccountInfo().isLoggedIn()
                        val map = hashMapOf<String, Any?>(
                            "title_key" to "Impossible de vous authentifier",
                            "message_key" to if (isLoggedIn) "Pour pouvoir profiter de votre abonnement sur tous vos supports, vous devez vous identifier avec le compte: $previousEmail" else "Vous avez d\u00e9j\u00e0 un compte Gazette Exemple associ\u00e9 \u00e0 cet appareil, veuillez vous identifier avec ce compte: $previousEmail")
                        Result.Failure(YaBastaLocalizedError(errorBuilder,
                                                             163,
                                                             map))
                    } else {
                        // Reached when the emails match or nothing is stored, for example stored
                        // null and Google email B.
                        Result.Success(SocialOptInUserInfoResult(socialOptInUserInfo))
                    }
                } else {
                    // Failures with any code other than 174 are returned unchanged.
                    result
                }
            }
        }

    override suspend fun updateUserInfo(userInfo: SocialOptInUserInfo,
                                        config: Map<String, String>?): Result<SocialOptInResult> {
        // A successful sign-in is reported as SocialOptInSuccess through mapSuccess.
        return withContext(Dispatchers.IO) {
            // Finish the sign-in with the opt-in choices of the user
            internalUserAuthService.signIn(AuthRequest.SocialOptIn(userInfo, config)).mapSuccess { SocialOptInSuccess }
        }
    }
}
