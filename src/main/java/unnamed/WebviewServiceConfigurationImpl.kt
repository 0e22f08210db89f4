/*
 * Reads the preserved keys from the current configuration on each access, and cuts a view's key
 * out of its id. A configuration observer registered at construction calls onClearListener on
 * every configuration change. The listener receives whether the templates changed.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

/**
 * Settings of the app's web view pool. The pool is emptied (through [onClearListener]) when a new
 * configuration brings other webview templates, since the pooled views hold pages built on the
 * old ones; the tabs' views are kept.
 */
class WebviewServiceConfigurationImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>
) : WebviewServiceConfiguration {

    /**
     * Fixed at ten views, whatever the configuration says.
     */
    override val poolSize: Int = POOL_SIZE

    /** The ids of the configured tabs. */
    override val preservedKeys: List<String>
        get() = confManager.getConf().application?.tabsConfiguration?.tabs?.mapNotNull { it?.id }.orEmpty()

    /** View ids are the owner's class name followed by "." and a random suffix (WebViewPool.getName). */
    override fun keyFor(id: String): String = id.substringBefore('.')

    override var onClearListener: ((Boolean) -> Unit)? = null

    init {
        // Fires on every change. The argument is true only when the old and new templates differ,
        // so an unchanged template set gives false. Nothing happens until a listener is set.
        confManager.observers.add { oldConf, newConf ->
            onClearListener?.invoke(oldConf.templates != newConf.templates)
        }
    }

    private companion object {
        const val POOL_SIZE = 10
    }
}
