/*
 * Lookup contract for pager content keyed by string id: an existence check, a store, or an element
 * list.
 */
package unnamed

import fr.torralio.editorial.PagerElement

interface PagerElementRepository {
    fun hasPagerElement(id: String): Boolean
    fun getPagerElement(id: String): PagerStore
    fun getPagerElements(id: String): List<PagerElement>
}
