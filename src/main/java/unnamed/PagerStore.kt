/*
 * Contract for a store of pager elements and pages, with loading state, errors, a last-update date
 * and a reset. Observers are told of changes in two ways, function listeners that take Unit and
 * PagerCallback objects, and each has its own add and remove call.
 */
package unnamed

import fr.torralio.editorial.PagerElement
import java.util.ArrayList
import java.util.Date

interface PagerStore {
    val pagerElements: List<PagerElement>?
    fun isPagerReady(): Boolean
    fun isPagerLoading(): Boolean

    fun setPagerListener(pagerListener: (Unit) -> Unit)

    val lastUpdate: Date?
    fun addPagerCallback(callback: PagerCallback)
    val pagerItems: List<CustomizablePage>

    val elements: ArrayList<PagerElement>

    fun hasPagerErrors(): Boolean

    fun removePagerListener(action: (Unit) -> Unit)

    fun removePagerCallback(callback: PagerCallback)

    val pagerElementsCopy: List<PagerElement>

    fun resetPager()
}

/** Told when a pager's pages change. */
fun interface PagerCallback {
    fun onPagerChanged()
}
