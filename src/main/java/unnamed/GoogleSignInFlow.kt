/*
 * Completes a Google sign-in from the result intent and turns it into the app's user info. The
 * account is checked in order: an API failure, a missing account, a missing ID token and an email
 * that differs from the required one each return a LocalizedError, with codes 150 to 153. Only
 * when every check passes is the ID token sent to the SSO service. A failure from that service is
 * returned unchanged.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import unnamed.UserResult as Result2
import unnamed.UserResult.Failure
import unnamed.UserResult.Success
import unnamed.SocialOptInResult as GoogleUserInfo
import unnamed.AppError as ErrorMessageFactory

class GoogleSignInFlow(
    private val intent: Intent,
    private val repository: SocialUserAuthRepository,
    private val requiredEmail: String?,
) {

    @Suppress("ReturnCount")
    suspend fun execute(): Result2<GoogleUserInfo> {
        val errorBuilder = repository.errorBuilder
        // getResult rethrows a sign-in failure as the ApiException caught below.
        val googleAccount = try {
            GoogleSignIn
                .getSignedInAccountFromIntent(intent)
                .getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // The wrapped ApiException is stored under the underlying-error key, next to the fixed
            // title.
            val underlyingError = ErrorMessageFactory.create(errorBuilder, e)
            return Failure(
                LocalizedError(
                    errorBuilder = errorBuilder,
                    code = 150,
                    userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_underlying_error_key" to underlyingError,
                    ),
                ),
            )
        }

        if (googleAccount == null) {
            return Failure(
                LocalizedError(
                    errorBuilder = errorBuilder,
                    code = 151,
                    userInfo = hashMapOf("title_key" to "Erreur d’authentification"),
                ),
            )
        }

        val idToken = googleAccount.idToken
        if (idToken == null) {
            return Failure(
                LocalizedError(
                    errorBuilder = errorBuilder,
                    code = 152,
                    userInfo = hashMapOf("title_key" to "Erreur d’authentification"),
                ),
            )
        }

        val email = googleAccount.email
        // A null requiredEmail skips this check. Otherwise any mismatch, including a null account
        // email, fails with 153, and the message depends on whether the user is a subscriber.
        if (requiredEmail != null && requiredEmail != email) {
            val message = if (repository.userInfoService.getUserInfo().isSubscriber) {
                "Pour pouvoir profiter de votre abonnement sur tous vos supports, vous devez vous identifier avec le compte: $requiredEmail"
            } else {
                "Vous avez déjà un compte Journal Exemple associé à cet appareil, veuillez vous identifier avec ce compte: $requiredEmail"
            }
            return Failure(
                LocalizedError(
                    errorBuilder = errorBuilder,
                    code = 153,
                    userInfo = hashMapOf(
                        "title_key" to "Impossible de vous authentifier",
                        "message_key" to message,
                    ),
                ),
            )
        }

        // On success, the SSO response value becomes the refresh token parameter used to build the
        // user info.
        return when (
            val userInfo = repository.userSSOAPIService.request(idToken)
        ) {
            is Success -> repository.buildGoogleUserInfo(
                account = googleAccount,
                refreshTokenParam = userInfo.value,
            )

            is Failure -> userInfo
        }
    }
}
