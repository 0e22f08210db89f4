/*
 * Exposes the secure request regex from the configuration manager's current configuration.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

/**
 * Reads the secure request regex of the configuration in use (user.authorization), so a new
 * configuration applies to the next request.
 */
class NetworkConfigurationImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>,
) : NetworkConfiguration2 {
    /**
     * Read on every access rather than cached; null when the configuration has no user section or
     * no authorization.
     */
    override val urlRegex: String?
        get() = confManager.conf.user?.authorization?.secureRequestRegex
}
