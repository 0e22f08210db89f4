/*
 * Reads the embedded-contents section of the current configuration on every property access and
 * turns it into up to three EmbeddedContent entries plus a ratio. The two properties share nothing
 * but the configuration manager, so a configuration change shows up on the next read without any
 * refresh call. Each entry is found by a fixed key in the contentsInfo map and paired with a fixed
 * file name from the companion object.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

class EmbeddedContentsProvider(private val configurationManager: ConfManager<Configuration>) : ItemsWithWeight {

    override val ratio: Double
        get() = configurationManager.conf.embeddedContents?.failureRefreshInterval ?: 60.0

    override val items: List<EmbeddedContent>
        get() = configurationManager.conf.embeddedContents?.contentsInfo?.let {
            val analyticsContent = it[ANALYTICS_KEY]
            val subscriptionContent = it[SUBSCRIPTION_WEB_VIEW_KEY]
            val rubricsContent = it[RUBRIC_KEY]

            // An entry is built only when its key is present and its cacheFileName is non-null.
            // For example, a map that holds only a rubrics entry with a cache file yields a single
            // rubrics EmbeddedContent.
            val analyticsEmbeddedContent = analyticsContent?.cacheFileName?.let { cacheFileName ->
                EmbeddedContent(ANALYTICS_KEY, ANALYTICS_CONF_NAME, cacheFileName, analyticsContent.url, analyticsContent.hash)
            }

            val subscriptionEmbeddedContent = subscriptionContent?.cacheFileName?.let { cacheFileName ->
                EmbeddedContent(
                    SUBSCRIPTION_WEB_VIEW_KEY,
                    SUBSCRIPTION_WEB_VIEW_CONF_NAME,
                    cacheFileName,
                    subscriptionContent.url,
                    subscriptionContent.hash
                )
            }

            val rubricsEmbeddedContent = rubricsContent?.cacheFileName?.let { cacheFileName ->
                EmbeddedContent(RUBRIC_KEY, RUBRIC_CONF_NAME, cacheFileName, rubricsContent.url, rubricsContent.hash)
            }

            // listOfNotNull drops the missing entries and keeps the fixed order analytics,
            // subscription, rubrics, so the list holds zero to three items.
            listOfNotNull<EmbeddedContent>(analyticsEmbeddedContent, subscriptionEmbeddedContent, rubricsEmbeddedContent)
        } ?: listOf()

    companion object {
        // Each key/file-name pair gives the map key that is looked up and the configuration name
        // passed as the second EmbeddedContent argument.
        private const val ANALYTICS_KEY = "analytics"
        private const val ANALYTICS_CONF_NAME = "analytics-phone.json"
        private const val SUBSCRIPTION_WEB_VIEW_KEY = "subscription-webview"
        private const val SUBSCRIPTION_WEB_VIEW_CONF_NAME = "subscription-webview-phone.json"
        private const val RUBRIC_KEY = "rubrics"
        private const val RUBRIC_CONF_NAME = "rubrics-phone.json"
    }
}
