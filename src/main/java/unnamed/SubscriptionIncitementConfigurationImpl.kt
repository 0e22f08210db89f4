/*
 * Stateless binding of SubscriptionIncitementConfiguration: the name is ignored, every call
 * answers null, and no configuration is read.
 */
package unnamed

import fr.torralio.foundation.features_configuration.SubscriptionIncitement
import javax.inject.Inject

/**
 * The app's [SubscriptionIncitementConfiguration]: the app brings no subscription incitement of
 * its own, so every name gets none and the editorial module shows its own.
 */
class SubscriptionIncitementConfigurationImpl @Inject constructor() : SubscriptionIncitementConfiguration {
    override fun getConfiguration(name: String): SubscriptionIncitement? = null
}
