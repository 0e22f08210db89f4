package unnamed

import fr.torralio.editorial.PagerElement
import org.json.JSONObject

/**
 * Single elements may fail to parse and return null; a null source is accepted.
 */
interface PagerConfiguration {
    fun parsePagerElement(json: JSONObject): PagerElement?
    fun parseElements(source: PagerSource?): ArrayList<PagerElement>
}
