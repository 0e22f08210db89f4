/*
 * Describes the tab-bar navigation state: the tabs, the selected tab id, the source, and the
 * update time and scroll offset. It also maps tabs to routes and indexes, changes the selection
 * and per-tab scroll, gives tab icons, and lets ConfigListener observers be added and removed.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.evdarix.courrierinternationallemag.analytics.source.TabBarSource

import fr.torralio.foundation.navigation.controller.TabBar
import fr.torralio.foundation.navigation.data.TabRoute

import java.util.Date

interface NavConfiguration {
    val tabBars: List<TabBar>
    val selectedTabId: String?
    val source: TabBarSource
    val lastUpdated: Date?
    val scrollOffset: Double?

    fun getRoute(index: Int, tab: TabBar): TabRoute

    fun hasTab(id: String?): Boolean
    fun indexOfTab(tab: TabBar): Int

    fun selectTab(tab: TabBar)
    /**
     * A null tabIndex is allowed here, and the offset is an Int, while the scrollOffset property
     * is a Double.
     */
    fun setTabScroll(tabIndex: Int?, scrollOffset: Int)

    fun tabIcon(tab: TabBar): Drawable?

    fun addListener(listener: ConfigListener)
    fun removeListener(listener: ConfigListener)
}
