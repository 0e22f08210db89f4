/*
 * Serves the bottom tab bar from the current configuration. tabBars rebuilds the filtered tab list
 * on each read and tells registered listeners when the configuration's tabs hash has moved since
 * the previous read. getRoute turns a tab into the TabRoute that opens it in MainActivity, picking
 * the fragment by tab type and packing the tab's data into its extras. For pager, web and menu
 * tabs those extras also hold an editorial configuration. The chosen tab and the time of the last
 * switch go through the preferences store.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.analytics.source.TabBarSource
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.MenuTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.navigation.controller.TabBar
import fr.torralio.foundation.navigation.data.TabRoute
import java.util.Date

/**
 * The tabs of the bottom bar as the configuration gives them (at most five, filtered for the
 * reader), the screen each tab opens, and the tab the reader chose last, kept in the settings so
 * that the app opens on it again until the configured timeout has passed.
 */
class NavigationHistoryImpl(
    private val context: Context,
    private val settings: PreferencesStore,
    private val confManager: ConfManager<Configuration>,
    private val analytics: Analytics,
    private val streamFilterConfiguration: StreamFilterConfiguration,
    private val streamFilterUserConfiguration: StreamFilterUserConfiguration,
    private val pagerElementRepository: PagerElementRepository
) : NavConfiguration {

    /**
     * addListener keeps each listener at most once. Notification runs over a copy, so a listener
     * may add or remove listeners from inside its callback.
     */
    private val listeners = mutableListOf<ConfigListener>()

    /** Hash of the tabs read last; a new hash means the configuration changed the tabs. */
    private var tabsHash: String? = null

    override val tabBars: List<TabBar>
        get() {
            val conf = confManager.getConf()
            val hash = conf.application?.tabsConfiguration?.hash
            // On the first read tabsHash is still null, so the hash is only recorded and no change
            // is reported. After that, any different hash, null included, notifies. After a drop
            // to null the stored hash is null again, so the next non-null hash is treated like a
            // first read and goes unreported.
            if (tabsHash != null && hash != tabsHash) {
                listeners.toList().forEach { it.onTabsChanged() }
            }
            tabsHash = hash
            return conf.tabs(streamFilterConfiguration, streamFilterUserConfiguration)
        }

    override val selectedTabId: String?
        get() = settings.getAccessToken()

    override val source: TabBarSource
        get() = TabBarSource

    override val lastUpdated: Date?
        get() = settings.getLastSyncDate()

    /** Seconds after which the app opens on the first tab again instead of the one chosen last. */
    override val scrollOffset: Double?
        get() = confManager.getConf().application?.selectedTabTimeout

    /**
     * Any other or missing type, and a tab that is not a TabBarItem, opens the web view fragment.
     * The extras that fragment reads are filled afterwards.
     */
    override fun getRoute(index: Int, tab: TabBar): TabRoute {
        val item = tab as? TabBarItem
        val fragmentClass = when (item?.type) {
            TabType.PAGER -> TabPagerFragment::class.java
            TabType.MON_COURRIER -> MonCourrierFragment::class.java
            TabType.SETTINGS -> SearchFragment::class.java
            else -> TabWebViewFragment::class.java
        }
        // Keys with no value are still put and map to null. The type falls back to the WEB_VIEW
        // name key when the tab has no type.
        val extras = mutableMapOf<String, Any?>(
            "editorial.type" to (item?.type ?: TabType.WEB_VIEW).nameKey,
            "editorial.id" to tab.id,
            "editorial.tab_title" to tab.tabTitle,
            "editorial.navigation" to item?.navigation,
            "editorial.tab_icon" to item?.tabIcon,
            "editorial.analytics_identifier" to tab.analyticsIdentifier,
            "editorial.analytics_data" to tab.analyticsData,
            "editorial.hash" to item?.hash,
            "editorial.parsing_filter" to item?.parsingFilter
        )
        if (item is PagerTabBarItem) {
            val pages = item.pages(streamFilterConfiguration, streamFilterUserConfiguration)
            extras["editorial.pager_items"] = ArrayList(pages)
            // The tab screens hand this configuration to their pager: one page a configured page.
            val elements = ArrayList(pages.mapNotNull { PagerTabBarItem.toCustomizablePagerElement(it) })
            // The first flag is true only when more than one page converts. For example, three
            // configured pages where one gives no element leave two elements and true; a single
            // page gives false.
            extras["editorial.editorial_configuration"] =
                EditorialConfiguration.EditorialTabConfiguration(elements.size > 1, elements, tab.tabTitle, tabId = tab.id)
        }
        val contentUrl = (item as? WebTabBarItem)?.contentUrl ?: (item as? MenuTabBarItem)?.contentUrl
        // This step runs after the pager step, so when it applies, its editorial configuration is
        // the one the route carries.
        if (contentUrl != null) {
            extras["editorial.content_url"] = contentUrl
            // A web or menu tab shows one page: its content URL.
            val page = EditorialElement(tab.id, null, EditorialUrlContent(contentUrl))
            extras["editorial.editorial_configuration"] =
                EditorialConfiguration.EditorialWebviewConfiguration(false, arrayListOf(page), tab.tabTitle, contentUrl)
        }
        return TabRoute(
            MainActivity::class.java.name,
            fragmentClass.name,
            index,
            "TabRoute",
            tab.id,
            extras,
            null,
            null
        )
    }

    /** True when the destination is the root screen of one of the tabs: the bar shows there. */
    override fun hasTab(id: String?): Boolean = id != null && tabBars.any { it.id == id }

    /**
     * Matches by id rather than by object and gives -1 when no tab has that id. Like hasTab, it
     * reads tabBars, which may notify listeners of a hash change.
     */
    override fun indexOfTab(tab: TabBar): Int = tabBars.indexOfFirst { it.id == tab.id }

    override fun selectTab(tab: TabBar) {
        settings.setSessionId(tab.id)
        settings.setUserId(tab.analyticsIdentifier)
        settings.setRefreshToken(tab.tabTitle)
    }

    /** Called when the reader switches tab: the time of the choice is kept with it. */
    override fun setTabScroll(tabIndex: Int?, scrollOffset: Int) {
        // Both arguments are ignored; only the current time is stored, and lastUpdated reads it
        // back.
        settings.setLastSyncDate(Date())
    }

    /**
     * Null when the tab is not a TabBarItem, has no icon, or its icon maps to no drawable
     * resource.
     */
    override fun tabIcon(tab: TabBar): Drawable? =
        (tab as? TabBarItem)?.tabIcon?.findDrawableResource(context)?.let { ContextCompat.getDrawable(context, it) }

    override fun addListener(listener: ConfigListener) {
        // The contains check keeps a listener from being registered, and so notified, twice.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: ConfigListener) {
        listeners.remove(listener)
    }
}
