/*
 * Requests an access token from the silent login manager's token service and logs the failure
 * details when the result is Result.Failure; a success is not inspected.
 */
package unnamed

import fr.torralio.user.authentication.SilentLoginManagerImpl

internal class RenewAccessTokenContinuation(private val silentLoginManager: SilentLoginManagerImpl) {

    suspend fun renewAccessToken() {
        val renewAccessTokenResult = silentLoginManager.tokenService.getAccessToken()
        if (renewAccessTokenResult is Result.Failure) {
            logger.error("Error renewing access token. [${renewAccessTokenResult.error.details}]")
        }
    }
}
