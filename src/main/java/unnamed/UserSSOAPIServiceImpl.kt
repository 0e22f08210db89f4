/*
 * The call runs on the IO dispatcher, and every outcome becomes a UserResult. A missing URL, an
 * unsuccessful answer, an empty token and a thrown exception all turn into a Failure.
 */
package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UserResult as Result

/**
 * The Google single sign-on call of the user API: posts the Google ID token to the configured
 * refresh-token URL and returns the refresh token the back end answers with.
 */
class UserSSOAPIServiceImpl(
    private val moduleConfiguration: ModuleConfiguration,
    private val userAPINetworkService: UserAPINetworkService,
    private val errorBuilder: ErrorBuilder
) : AsyncLookup {

    override suspend fun request(idToken: String): Result<String> = withContext(Dispatchers.IO) {
        // Without a configured URL the call fails at once, before any network request.
        val url = moduleConfiguration.googleRefreshTokenUrl
            ?: return@withContext Result.Failure(ErrorEvent.create(errorBuilder, null))
        try {
            val response = userAPINetworkService.fetchGoogleRefreshToken(url.toString(), mapOf("google_token" to idToken))
            val token = response.body()?.token
            // Both checks are needed, because a successful status whose body lacks a token still
            // counts as a failure.
            if (response.isSuccessful && token != null) {
                Result.Success(token)
            } else {
                Result.Failure(ErrorEvent.create(errorBuilder, null))
            }
        } catch (exception: Exception) {
            // A thrown exception becomes a failure built from that exception.
            Result.Failure(AppError.from(errorBuilder, exception))
        }
    }
}
