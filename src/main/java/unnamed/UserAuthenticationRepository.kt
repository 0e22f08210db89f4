package unnamed

import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.subscription.model.ReceiptData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of the [RemoteSource] interface.
 *
 * @property moduleConfiguration The module configuration.
 * @property userAPINetworkService The user API network service.
 * @property storeConfiguration The store configuration.
 * @property errorBuilder Builds request errors.
 */
class UserAuthenticationRepository internal constructor(
    val moduleConfiguration: ModuleConfiguration,
    val userAPINetworkService: UserAPINetworkService,
    val storeConfiguration: WebviewConfig,
    val errorBuilder: Consentable,
) : RemoteSource {

    /**
     * The service takes productId before purchaseToken, so the arguments are passed in swapped
     * order on purpose; keep that order if either signature changes.
     */
    override suspend fun fetchSummary(purchaseToken: String?, productId: String?, testData: Boolean): UserResult<ReceiptData> {
        // Runs the network call on the background dispatcher so callers may suspend from the main
        // thread.
        return withContext(Dispatchers.IO) {
            ReceiptInfoFetcher(testData, this@UserAuthenticationRepository, purchaseToken, productId).fetch()
        }
    }

    override suspend fun fetchDetails(purchaseToken: String?, productId: String?, testData: Boolean): UserResult<Unit> {
        return withContext(Dispatchers.IO) {
            ReceiptAssociation(testData, this@UserAuthenticationRepository, purchaseToken.orEmpty(), productId.orEmpty()).associate()
        }
    }

    companion object Defaults
}
