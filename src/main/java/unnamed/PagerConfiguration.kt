/*
 * Contract for building PagerElement objects from JSON or a tab bar item. A single parse may yield
 * null.
 */
package unnamed

import fr.torralio.editorial.PagerElement
import org.json.JSONObject
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem as PagerSource

interface PagerConfiguration {
    fun parsePagerElement(json: JSONObject): PagerElement?
    fun parseElements(source: PagerSource?): ArrayList<PagerElement>
}
