package unnamed

import fr.torralio.editorial.PagerElement
import java.util.ArrayList
import java.util.Date

/**
 * Read and control surface for a pager: its elements, loading, ready and error state, listeners,
 * callbacks and reset.
 */
interface PagerStore {
    val pagerElements: List<PagerElement>?
    fun isPagerReady(): Boolean
    fun isPagerLoading(): Boolean

    fun setPagerListener(pagerListener: PagerListener)

    val lastUpdate: Date?
    fun addPagerCallback(callback: PagerCallback)
    val pagerItems: MutableList<CustomizablePage?>

    val elements: ArrayList<Any?>

    fun hasPagerErrors(): Boolean

    fun setPagerAction(action: (Unit) -> Unit)

    fun removePagerCallback(callback: PagerCallback)

    /**
     * Exposed separately from pagerElements, with element-level nullability.
     */
    val pagerElementsCopy: MutableList<PagerElement?>

    fun resetPager()
}
