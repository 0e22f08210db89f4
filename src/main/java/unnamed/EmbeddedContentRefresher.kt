package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.embeddedcontent.EmbeddedContentManager

/**
 * Holds a configuration change listener that asks EmbeddedContentManager to refresh the
 * embedded content.
 */
class EmbeddedContentRefresher(
    private val embeddedContentManager: EmbeddedContentManager,
    val confManager: ConfManager<Configuration>,
) {

    /**
     * Starts refreshing the embedded content; both configurations received are ignored.
     */
    @Suppress("unused")
    val onConfigurationChanged: (Configuration, Configuration) -> Unit = { _, _ ->
        embeddedContentManager.startRefresh()
    }
}
