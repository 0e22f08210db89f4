/*
 * Maps a pager element to its id, for use as a selector function.
 */
package unnamed

import fr.torralio.editorial.PagerElement

object PagerElementIdSelector : Function1<PagerElement, Any?> {
    override fun invoke(element: PagerElement): Any? {
        return element.id
    }

}
