package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService

/**
 * Implementation of the [RemoteSource] interface.
 *
 * @property moduleConfiguration The module configuration.
 * @property userAPINetworkService The user API network service.
 * @property storeConfiguration The store configuration.
 * @property errorBuilder Builds request errors.
 */
class UserAuthenticationRepository internal constructor(
    private val moduleConfiguration: ModuleConfiguration,
    private val userAPINetworkService: UserAPINetworkService,
    private val storeConfiguration: WebviewConfig,
    private val errorBuilder: Consentable,
) : RemoteSource {

    /**
     * The service takes productId before purchaseToken, so the arguments are passed in swapped
     * order on purpose; keep that order if either signature changes.
     */
    override suspend fun fetchSummary(purchaseToken: String?, productId: String?, testData: Boolean): Result<String, RequestError> {
        // Runs the network call on the background dispatcher so callers may suspend from the main
        // thread.
        return CoroutineLauncher.withContext(BackgroundDispatcher) {
            userAPINetworkService.fetchSummary(productId, purchaseToken, testData)
        }
    }

    override suspend fun fetchDetails(purchaseToken: String?, productId: String?, testData: Boolean): Result<UserInfo, RequestError> {
        return CoroutineLauncher.withContext(BackgroundDispatcher) {
            userAPINetworkService.fetchDetails(productId, purchaseToken, testData)
        }
    }

    companion object Defaults
}
