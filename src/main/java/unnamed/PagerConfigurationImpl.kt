/*
 * Turns configuration into pager elements through Moshi. parsePagerElement decodes one tab item
 * from JSON, while parseElements converts the pages that an already parsed tab item yields under
 * the two stream filter configurations.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItemAdapter
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import com.squareup.moshi.Moshi
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.PagerElement
import javax.inject.Inject
import org.json.JSONObject

/**
 * Builds a tab pager's editorial pages from the configuration: keeps the pages whose parsing
 * filter matches the app and user configurations, and maps each to its element (rubric template
 * or web page).
 */
class PagerConfigurationImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val moshi: Moshi,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
) : PagerConfiguration {

    override fun parsePagerElement(json: JSONObject): PagerElement? =
        try {
            // The org.json object is written back to text because the Moshi adapter is fed a
            // string. Malformed or mismatched JSON throws, and any Exception becomes a logged
            // null, never a thrown error.
            PagerTabBarItem.toCustomizablePagerElement(PagerItemAdapter(moshi).fromJson(json.toString()))
        } catch (e: Exception) {
            Logger.info(e, "PagerConfiguration.parsePagerElement error")
            null
        }

    /**
     * A null source gives an empty list, and pages that convert to null are dropped. The result is
     * a new ArrayList the caller may change.
     */
    override fun parseElements(source: PagerTabBarItem?): ArrayList<PagerElement> =
        ArrayList(
            source?.pages(streamFilterConf, streamFilterUserConf).orEmpty()
                .mapNotNull { PagerTabBarItem.toCustomizablePagerElement(it) },
        )
}
