/*
 * Launches a coroutine on the IO dispatcher that asks the updater to refresh the ConfManager's
 * configuration. It uses the selection the ConfigurationManager currently holds, and start()
 * returns at once.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Refreshes the configuration once the app starts, off the main thread; ConfigUpdater fetches it
 * only when an update is due (the success/failure intervals of the configuration in use).
 */
class ConfigurationRefresher @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val configUpdater: ConfigUpdater<Configuration>,
    private val confSelector: ConfigurationManager,
) {
    fun start() {
        // A fresh scope is made on each call and tied to no lifecycle, so nothing here cancels the
        // work and each call starts another update.
        CoroutineScope(Dispatchers.IO).launch {
            configUpdater.updateConfiguration(confManager, confSelector.currentConfiguration, false)
        }
    }
}
