/*
 * Drives a bottom navigation bar from the tab configuration. It rebuilds the menu and tab routes
 * in a coroutine, picks the starting tab and hands the routes to the route controller. Activity,
 * fragment controller and view are held through weak references set in init; the
 * bottomNavigationView getter reads a lateinit field, so init must run before any callback that
 * uses it. A pendingReload flag defers a rebuild until a stack change, tab change or resume finds
 * the screen visible. The bar is shown only when the current destination is a tab.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.foundation.navigation.controller.TabBar
import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.navigation.data.TabRoute
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as ExceptionHandlingJob
import kotlinx.coroutines.launch

class TabNavigationPresenter @Inject constructor(
    dispatcher: AppDispatchers,
    val configuration: NavConfiguration,
    val routeController: RouteController
) : NavigationPresenter {

    lateinit var activityWeakReference: WeakReference<AppCompatActivity>
    lateinit var fragNavControllerWeakReference: WeakReference<FragNavController>
    lateinit var bottomNavigationViewWeakReference: WeakReference<BottomNavigationView>
    val bottomNavigationView: BottomNavigationView? get() = bottomNavigationViewWeakReference.get()

    var pendingReload = false
    private var callback: MainActivity.InitialIntentLauncher? = null
    private var selectedIndex: Int? = null
    private var job: ExceptionHandlingJob? = null
    private val coroutineContext: CoroutineContext
    private var isVisible = true
    private val listener = ConfigListener(this)
    var tabRoutes = emptyList<TabRoute>()

    init {
        // One Job shared by every load coroutine, combined with the dispatcher's main context.
        coroutineContext = dispatcher.main + Job()
    }

    override fun onStackChanged(route: Route?, visible: Boolean) {
        isVisible = visible
        // Reloads only while the stack is visible; otherwise the flag stays set for a later
        // callback.
        if (pendingReload && visible) {
            pendingReload = false
            loadTabs(false, false)
        }
        updateNavigationVisibility(route?.destinationName)
    }

    override fun init(
        activity: MainActivity,
        fragNavController: FragNavController,
        bottomNavigationView: BottomNavigationView,
        bundle: Bundle?,
        callback: MainActivity.InitialIntentLauncher
    ) {
        this.activityWeakReference = WeakReference(activity)
        this.fragNavControllerWeakReference = WeakReference(fragNavController)
        this.bottomNavigationViewWeakReference = WeakReference(bottomNavigationView)
        this.routeController.addNavigationListener(this)
        this.callback = callback
        // With no saved bundle, tabs load with animation and the expiry check; with one, both are
        // off.
        loadTabs(bundle == null, bundle == null)
    }

    override fun onTabChanged(index: Int, route: Route?) {
        // Keeps the configuration's selected tab in step with the bar.
        configuration.tabBars.getOrNull(index)?.let(configuration::selectTab)
        isVisible = true
        if (pendingReload) {
            pendingReload = false
            loadTabs(false, false)
        }

        // The scroll save and reselection are skipped when the same tab is reported again.
        if (selectedIndex == null || selectedIndex != index) {
            selectedIndex = index
            configuration.setTabScroll(bottomNavigationView?.selectedItemId, index)
            selectTab(index)
        }
        updateNavigationVisibility(route?.destinationName)
    }

    override fun clear() {
        // This unregisters the presenter.
        routeController.removeNavigationListener(this)
    }

    private fun loadTabs(animate: Boolean, checkExpiry: Boolean) {
        // Drops the previous load job before launching a new one, since both write the same menu
        // and tabRoutes.
        job?.cancel(null)
        job = CoroutineScope(coroutineContext).launch {
            val list = configuration.tabBars
            bottomNavigationView?.menu?.clear()
            // Each tab becomes menu item id i, so item ids equal list indices; selectTab and
            // onTabChanged rely on this.
            tabRoutes = list.mapIndexed { i, tab ->
                bottomNavigationView?.menu?.add(0, i, 0, tab.tabTitle)?.apply {
                    icon = configuration.tabIcon(tab)
                    contentDescription = tab.tabTitle
                }
                tab.displayedKey
                bottomNavigationView?.removeBadge(i)
                configuration.getRoute(i, tab)
            }
            // With the check, a stored selection older than scrollOffset seconds resets to the
            // first tab. For example, lastUpdated 600 s ago with scrollOffset 300 gives index 0. A
            // missing offset or timestamp keeps the stored tab.
            val index = if (checkExpiry) {
                val expiryDuration = configuration.scrollOffset
                val lastTabTimestamp = configuration.lastUpdated
                when {
                    expiryDuration == null -> restoreSelectedIndex(list)
                    lastTabTimestamp == null -> restoreSelectedIndex(list)
                    lastTabTimestamp.secondsSince() > expiryDuration -> {
                        list.firstOrNull()?.let(configuration::selectTab)
                        0
                    }
                    else -> restoreSelectedIndex(list)
                }
            } else {
                restoreSelectedIndex(list)
            }
            routeController.setTabs(index, tabRoutes, animate)
            selectTab(index)
            bottomNavigationView?.apply {
                setOnItemSelectedListener(ItemSelectedListener(this@TabNavigationPresenter))
                setOnItemReselectedListener(ItemReselectedListener(this@TabNavigationPresenter))
            }
            // The launcher runs only after the first load that gets this far, then is dropped.
            callback?.invoke()
            callback = null
        }
    }

    private fun restoreSelectedIndex(list: List<TabBar>): Int {
        val tabId = configuration.selectedTabId
        // Falls back to the first tab when the stored id is absent; an empty list gives index 0
        // and selects nothing.
        val selectedTab = list.firstOrNull { it.id == tabId } ?: list.firstOrNull()
        val index = list.indexOf(selectedTab)
        return if (selectedTab == null || index == -1) {
            0
        } else {
            Logger2.forest.verbose("Select tab id ${selectedTab.id} (stored: $tabId) at index $index")
            configuration.selectTab(selectedTab)
            index
        }
    }

    private fun selectTab(index: Int) {
        bottomNavigationView?.selectedItemId = index
        configuration.tabBars.getOrNull(index)?.displayedKey
        bottomNavigationView?.removeBadge(index)
    }

    private fun bindNavigation() {
        // Runs on both start and resume, re-attaching to home_container and re-registering
        // listeners each time; onStop removes only the navigation listener.
        routeController.attach(activityWeakReference.get(), R.id.home_container, fragNavControllerWeakReference.get(), false)
        configuration.addListener(listener)
        routeController.addNavigationListener(this)
    }

    private fun updateNavigationVisibility(destinationName: String?) {
        if (configuration.hasTab(destinationName)) {
            bottomNavigationView?.let { it.post(ShowNavigationRunnable(it)) }
        } else {
            bottomNavigationView?.let {
                // A bar with no height yet is hidden at once; a laid-out bar hides through a
                // runnable posted to its message queue.
                if (it.height == 0) {
                    it.hide()
                } else {
                    it.post(BottomNavHideRunnable(it))
                }
            }
        }
    }

    /**
     * After the references are cleared, bottomNavigationView yields null, so later view updates
     * are skipped.
     */
    override fun onDestroy() {
        configuration.removeListener(listener)
        activityWeakReference.clear()
        fragNavControllerWeakReference.clear()
        bottomNavigationViewWeakReference.clear()
    }

    override fun onResume() {
        bindNavigation()
        if (pendingReload && isVisible) {
            pendingReload = false
            loadTabs(false, false)
        }
    }

    override fun onStart() {
        bindNavigation()
    }

    override fun onStop() {
        routeController.removeNavigationListener(this)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
