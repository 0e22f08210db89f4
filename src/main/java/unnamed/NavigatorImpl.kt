/*
 * Performs in-app navigation for one activity: tab setup, fragment pushes and replacements,
 * dialogs, activity launches and back navigation, handing the fragment work to a FragmentNavigator
 * and a tab stack controller. attach must run first, because until it supplies an activity most
 * calls return without doing anything. The fragment, dialog, tab and back calls also stop and
 * report an error unless the activity is at least CREATED or attach flagged the state as restored.
 * Alongside the real fragment stacks it keeps routeStacks, a per-tab record of tracked routes
 * where index -1 means outside tabs. CLEAR modes trim that record, back navigation reads it for
 * transitions, and tab setup replays it. Most failures are caught and sent to ErrorReporter rather
 * than thrown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import unnamed.FragNavController as TabStackController
import fr.torralio.foundation.navigation.controller.StackRoute
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.navigation.data.ScreenTransition
import fr.torralio.foundation.navigation.data.TabRoute
import java.util.UUID
import javax.inject.Inject

/**
 * Implements RouteController by combining an injected context for activity launches, error
 * reporting through errorBuilder and configuration, and webviewService cleanup when routes are
 * popped; the activity and tab controller arrive later through attach.
 */
class NavigatorImpl @Inject constructor(
    private val context: Context,
    private val errorBuilder: ErrorBuilder,
    private val configuration: AnalyticsRequestFactory,
    private val webviewService: WebviewService
) : RouteController {

    /**
     * Set only by attach; when null, most navigation methods return immediately.
     */
    internal var activity: AppCompatActivity? = null
    /**
     * Tab controller from attach; when null, fragment navigation replaces content instead of
     * pushing onto a tab and tracks routes under index -1.
     */
    internal var tabState: TabStackController? = null
    /**
     * Kept free of duplicates by addNavigationListener.
     */
    val navigationListeners: MutableList<TabNavigationPresenter> = mutableListOf()

    /**
     * Copied from attach's actionOwner; when true it lets navigation proceed even though the
     * lifecycle has not reached CREATED.
     */
    private var restored: Boolean = false
    /**
     * Route history per stack index. A stack's first route is its root, which clearStackAbove
     * keeps, and its last route is the one getTopRoute reports.
     */
    var routeStacks = ArrayList<StackRoute>()

    /**
     * The lambda maps a back source through configuration.toBackSource; activity, container and
     * tab controller are filled in by attach.
     */
    private val hostNavigator = FragmentNavigator(
        NavigatorConfiguration { source ->
            configuration.toBackSource(source)
        }
    )

    /**
     * Instantiates through the activity's FragmentFactory so any custom factory is honoured, then
     * attaches the extras as arguments (null extras give null arguments).
     */
    private fun createFragment(
        activity: AppCompatActivity,
        className: String,
        extras: Map<String, Any?>?
    ): Fragment {
        val args = extras?.toBundle()
        return activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, className)
            .apply { arguments = args }
    }

    /**
     * Merges new extras into the first route in each stack whose extra_route_id equals fragmentId.
     * A match always has non-null extras because the id lives there, so newExtras is non-null and
     * existing keys are overwritten by the incoming values.
     */
    override fun updateRouteExtras(fragmentId: String, extras: Map<String, Any?>?) {
        routeStacks.forEach { stackRoute ->
            val route = stackRoute.routes?.find { route ->
                route?.extras?.get("extra_route_id") == fragmentId
            }
            route?.let {
                val newExtras = it.extras?.toMutableMap()
                extras?.forEach { (key, value) ->
                    newExtras?.put(key, value)
                }
                it.extras = newExtras
            }
        }
    }

    /**
     * Installs the tab root fragments and rebuilds routeStacks; the index selects the initially
     * active tab.
     */
    override fun setTabs(index: Int, tabs: List<TabRoute>, isResetEnabled: Boolean) {
        val activityRef = activity ?: return
        val tabStateRef = tabState ?: return
        // Same guard as the other navigation calls: the activity must be at least CREATED, or the
        // state must be restored.
        if (!activityRef.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && !restored) {
            ErrorReporter.report(errorBuilder, configuration.createIssueRequest(errorBuilder, null))
            return
        }
        try {
            // All root fragments are created before any state changes, so a bad class name reaches
            // the catch block without touching routeStacks or the controller.
            val fragments = tabs.map { tab ->
                createFragment(activityRef, tab.fragmentClassName, tab.extras)
            }
            // With reset, the history is emptied and rebuildStacks only seeds one root per tab;
            // the second rebuildStacks below then finds those stacks non-empty and replays the
            // selected tab's routes.
            if (isResetEnabled) {
                routeStacks = ArrayList()
                rebuildStacks(index, tabs)
            }
            // The limit is checked after a reset has already rewritten routeStacks; the exception
            // is caught and reported below.
            if (fragments.size > 20) {
                throw IllegalArgumentException("Number of root fragments cannot be greater than 20")
            }
            // Root fragments must be set before initialize(index), which starts the controller on
            // that tab.
            tabStateRef.rootFragments = fragments
            tabStateRef.initialize(index)
            tabStateRef.tabSelectionListener = TabSelectionListener(this, tabStateRef)
            // Without reset this replays tracked dialogs and fragments of the selected tab onto
            // the new roots, for example after the tabs are rebuilt.
            rebuildStacks(index, tabs)
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createIssueRequest(errorBuilder, AppError.from(errorBuilder, e)))
        }
    }

    /**
     * Opens a fragment route either inside the current tab or, without a tab controller, as a
     * replacement in the host container.
     */
    override fun navigateToFragment(fragment: FragmentRoute, launchMode: LaunchMode?, isTrackable: Boolean) {
        val activityRef = activity ?: return
        if (!activityRef.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && !restored) {
            ErrorReporter.report(errorBuilder, configuration.createPageRequest(errorBuilder, null))
            return
        }
        val fragmentTabState = tabState
        val fragmentInstance: Fragment
        try {
            // Each navigation gets a fresh extra_route_id so updateRouteExtras can find this entry
            // later; a route with null extras stays without an id.
            val nextExtras = fragment.extras?.toMutableMap()?.apply {
                put("extra_route_id", UUID.randomUUID().toString())
            }
            // The route object itself is updated, so the copy stored in routeStacks carries the
            // same id as the fragment's arguments.
            fragment.extras = nextExtras
            fragmentInstance = createFragment(activityRef, fragment.fragmentClassName, nextExtras)
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createPageRequest(errorBuilder, AppError.from(errorBuilder, e)))
            return
        }
        val navigator = hostNavigator
        val transition = fragment.fragmentTransition
        try {
            when {
                // No tab controller: CLEAR empties both the -1 history and the navigator back
                // stack before the replace.
                fragmentTabState == null -> {
                    if (launchMode == LaunchMode.CLEAR) {
                        clearStackAbove(-1)
                        navigator.clearBackStack()
                        // Flags the fragment left on top after clearing so it can tell it was
                        // exposed by a clear rather than by a normal back.
                        navigator.topFragment()?.arguments?.apply {
                            putBoolean("extra_back_from_clear_flags", true)
                        }
                    }
                    if (isTrackable) addRouteToStack(-1, fragment)
                    navigator.replaceFragment(fragmentInstance, transition, fragment.destinationName, isTrackable)
                }

                else -> {
                    // In a tab, CLEAR keeps only the tab's root in routeStacks and pops the real
                    // stack to match before the new fragment is pushed.
                    if (launchMode == LaunchMode.CLEAR) {
                        clearStackAbove(fragmentTabState.currentIndex)
                        navigator.popTo(fragmentTabState.currentIndex, null)
                        navigator.topFragment()?.arguments?.apply {
                            putBoolean("extra_back_from_clear_flags", true)
                        }
                    }
                    // Recorded before pushing, so if the push throws the history already holds
                    // this route.
                    if (isTrackable) addRouteToStack(fragmentTabState.currentIndex, fragment)
                    navigator.pushFragment(fragmentInstance, transition)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createPageRequest(errorBuilder, AppError.from(errorBuilder, e)))
        }
    }

    /**
     * Starts another activity. There is no attach or lifecycle guard here, and a class that cannot
     * be loaded throws to the caller.
     */
    override fun startActivity(activity: ActivityRoute, launchMode: LaunchMode?, isTrackable: Boolean) {
        val nextActivityExtras = activity.extras
        val bundle = nextActivityExtras?.toBundle()
        val inheritedActivity = this.context.classLoader.loadClass(activity.activityClassName)
        val intent = Intent(this.context, inheritedActivity).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            // Assigning flags replaces any earlier value; a null or other launch mode leaves the
            // intent's flags unset.
            when (launchMode) {
                LaunchMode.NO_DUPLICATE -> flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                LaunchMode.BACK_AND_CLEAR -> flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                LaunchMode.CLEAR -> flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                else -> {}
            }
        }
        // addRouteToStack records only dialog, fragment and tab routes, so an ActivityRoute adds
        // nothing to routeStacks.
        if (isTrackable) addRouteToStack(-1, activity)
        val activityTransition = activity.activityTransition?.let { it.enterAnimation to it.exitAnimation }
        val navigator = hostNavigator
        // Launched from the navigator's activity with a fixed request code; if attach has not
        // supplied an activity, nothing starts.
        navigator.activity?.startActivityForResult(intent, 1752)
        // Applied right after the launch so the pair replaces the default animation for this
        // transition.
        activityTransition?.let { navigator.activity?.overridePendingTransition(it.first, it.second) }
    }

    override fun getCurrentFragment(): Fragment? = hostNavigator.topFragment()

    /**
     * Prefers the tab controller's root fragments; otherwise returns the fragment manager's first
     * fragment as a one-item list, or null when neither exists.
     */
    override fun getFragments(): List<Fragment>? {
        hostNavigator.fragNavController?.rootFragments?.let { return it }
        return hostNavigator.activity?.supportFragmentManager?.fragments?.firstOrNull()?.let { listOf(it) }
    }

    /**
     * Shows a dialog route as a DialogFragment, tracked on the current tab or on -1 when there are
     * no tabs.
     */
    override fun showDialog(dialog: DialogRoute, isTrackable: Boolean) {
        val activityRef = activity ?: return
        if (!activityRef.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && !restored) {
            ErrorReporter.report(errorBuilder, configuration.createArticleRequest(errorBuilder, null))
            return
        }
        try {
            // Unlike fragments, dialogs always get extras, so an extra_route_id is always present.
            val nextExtras = (dialog.extras?.toMutableMap() ?: mutableMapOf()).apply {
                put("extra_route_id", UUID.randomUUID().toString())
            }
            dialog.extras = nextExtras
            // A class that is not a DialogFragment yields null: it is still tracked below but
            // never shown.
            val dialogFragment = createFragment(activityRef, dialog.fragmentClassName, nextExtras) as? DialogFragment
            if (isTrackable) addRouteToStack(tabState?.currentIndex ?: -1, dialog)
            val transaction = activityRef.supportFragmentManager.beginTransaction().apply {
                when (val transition = dialog.dialogTransition) {
                    // Zeros disable the enter, exit and pop animations when the route has no
                    // transition.
                    null -> setCustomAnimations(0, 0, 0, 0)
                    else -> setCustomAnimations(
                        transition.enterAnimation,
                        transition.exitAnimation,
                        transition.popEnterAnimation,
                        transition.popExitAnimation
                    )
                }
            }
            dialogFragment?.show(transaction, dialog.destinationName)
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createArticleRequest(errorBuilder, AppError.from(errorBuilder, e)))
        }
        return
    }

    /**
     * Goes back to the given tab index: switches tabs if another tab is active, otherwise pops the
     * current tab's stack.
     */
    override fun navigateBack(index: Int, launchMode: LaunchMode?, forceFinish: Boolean) {
        val activityRef = activity ?: return
        val tabStateRef = tabState ?: return
        if (!activityRef.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && !restored) {
            ErrorReporter.report(errorBuilder, configuration.createSearchRequest(errorBuilder, null))
            return
        }
        val routeTransaction = run {
            try {
                // Read before clearStackAbove, so the animations come from the route being left,
                // not from what remains after clearing.
                val transaction = resolveTransition(tabStateRef)
                if (launchMode == LaunchMode.CLEAR) {
                    clearStackAbove(index)
                }
                // A different active tab only causes a switch; return leaves navigateBack itself
                // because run is inline, so no pop happens.
                if (tabStateRef.currentIndex != index) {
                    tabStateRef.switchTab(index)
                    return
                }
                transaction
            } catch (e: Exception) {
                ErrorReporter.report(errorBuilder, configuration.createSearchRequest(errorBuilder, AppError.from(errorBuilder, e)))
                return
            }
        }
        val navigator = hostNavigator
        try {
            // With one fragment or fewer there is nothing to pop; forceFinish instead lets a
            // Completable2 fragment finish itself through onDone.
            if (navigator.stackSize() > 1) {
                val specBuilder = TabAnimation.Builder().apply {
                    // A dialog top route gives a null transaction, so the builder keeps its
                    // defaults.
                    routeTransaction?.transaction?.let { transition ->
                        popEnterAnimation = transition.popEnterAnimation
                        popExitAnimation = transition.popExitAnimation
                        enterAnimation = transition.enterAnimation
                        exitAnimation = transition.exitAnimation
                    }
                }
                // Only the fragment stack is popped here; routeStacks shrinks through popTopRoute
                // or clearStackAbove.
                navigator.popTo(index, TabAnimation(specBuilder))
            } else {
                if (forceFinish) {
                    (tabStateRef.getCurrentFragment() as? Completable2)?.onDone()
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createSearchRequest(errorBuilder, AppError.from(errorBuilder, e)))
        }
    }

    override fun addNavigationListener(listener: TabNavigationPresenter) {
        if (!navigationListeners.contains(listener)) {
            navigationListeners.add(listener)
        }
        return
    }

    override fun removeNavigationListener(listener: TabNavigationPresenter) {
        navigationListeners.remove(listener)
    }

    /**
     * Does nothing if no fragment has the tag or it is not a DialogFragment; state loss is
     * allowed, so it also works after state is saved.
     */
    override fun dismissDialog(tag: String) {
        (activity?.supportFragmentManager?.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Returns false when there is no activity or the lifecycle guard fails. Otherwise it hands a
     * NavigateTask to runOnUiThread and returns true unless that call throws.
     */
    override fun dispatchOnUiThread(routeId: String?): Boolean {
        val activityRef = activity ?: return false
        var routeDispatched = activityRef.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) || restored
        if (!routeDispatched) {
            ErrorReporter.report(errorBuilder, configuration.createSubscriptionRequest(errorBuilder, null))
            return false
        }
        val stateController = tabState
        try {
            activityRef.runOnUiThread(
                NavigateTask(stateController, this, routeId, activityRef)
            )
            routeDispatched = true
        } catch (e: Exception) {
            ErrorReporter.report(errorBuilder, configuration.createSubscriptionRequest(errorBuilder, AppError.from(errorBuilder, e)))
            routeDispatched = false
        }
        return routeDispatched
    }

    /**
     * Appends the route to every stack with a matching index; if none matches, it starts a new
     * stack for that index with the route as its root.
     */
    private fun addRouteToStack(index: Int, route: Route) {
        when (route) {
            is DialogRoute, is FragmentRoute, is TabRoute -> {
                var found = false
                routeStacks.forEach { stackRoute ->
                    if (stackRoute.index == index) {
                        stackRoute.routes?.add(route)
                        found = true
                    }
                }
                if (!found) {
                    val stackRoute = StackRoute(index = index, routes = mutableListOf(route))
                    routeStacks.add(stackRoute)
                }
            }
            else -> {}
        }
    }

    /**
     * Keeps only the first route, the root, of stacks with this index. For routes [tab, A, B], A
     * and B are removed and tab stays.
     */
    private fun clearStackAbove(index: Int) {
        routeStacks.forEach { stackRoute ->
            if (stackRoute.index == index) {
                stackRoute.routes?.filterIndexed { foundIndex, _ -> foundIndex != 0 }?.let { filteredRoutes ->
                    stackRoute.routes?.removeAll(filteredRoutes)
                }
                return@forEach
            }
        }
    }

    /**
     * Removes the last tracked route of the given stack and may release a web view tied to the
     * visible fragment. An empty route list makes the last-element lookup throw.
     */
    fun popTopRoute(index: Int) {
        routeStacks.forEach { stackRoute ->
            if (stackRoute.index == index) {
                stackRoute.routes?.let { routes ->
                    val route = routes[routes.size - 1]
                    // Looks at the fragment manager's last fragment, not at the popped route, to
                    // decide about web view cleanup.
                    val currentFragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
                    val fragmentTag = (currentFragment as? Dismissible)?.getTitle()
                    val isDismissible = (currentFragment as? Dismissible)?.isSelected()
                    // Only the part of the title before the first "+" is used as the key; a title
                    // "abc+2" removes "abc".
                    val tag = fragmentTag?.split("+")?.get(0)
                    if (tag != null && isDismissible == true) {
                        webviewService.remove(tag)
                    }
                    routes.remove(route)
                }
            }
        }
    }

    /**
     * With no history, seeds one stack per tab with the TabRoute as root. Otherwise it swaps in a
     * fresh list and replays the selected tab's previous routes.
     */
    private fun rebuildStacks(index: Int, tabs: List<TabRoute>) {
        if (routeStacks.isEmpty()) {
            tabs.forEachIndexed { position, tab -> addRouteToStack(position, tab) }
        } else {
            // Hold current state
            val previousStacks = routeStacks
            // Rebuild the stacks from the navigation history
            routeStacks = ArrayList()
            // Earlier stacks are looked up by list position, compared here against the tab
            // position.
            val previousStackSize = previousStacks.size
            tabs.forEachIndexed { depth, tab ->
                addRouteToStack(depth, tab)
                // Only the selected tab is replayed; the other tabs keep just their roots.
                if (depth < previousStackSize && depth == index) {
                    // The previous root is a TabRoute and matches neither branch, so only dialogs
                    // and fragments are reopened. They are tracked again into the new routeStacks,
                    // so the list being iterated is not modified.
                    previousStacks[depth].routes?.forEach {
                        when (it) {
                            is DialogRoute -> {
                                // Dialogs are reopened only when canRestore is set; the enter
                                // animation is dropped so the restore does not animate in.
                                if (it.canRestore) {
                                    val initialTransition = it.dialogTransition?.let { transition ->
                                        ScreenTransition.copyWithoutEnter(transition)
                                    }
                                    showDialog(
                                        DialogRoute(
                                            it.activityClassName,
                                            it.fragmentClassName,
                                            it.type,
                                            it.destinationName,
                                            it.extras,
                                            initialTransition,
                                            it.canRestore
                                        ),
                                        isTrackable = true
                                    )
                                }
                            }
                            is FragmentRoute -> {
                                // Fragments are always replayed with their enter animations
                                // removed, and navigateToFragment gives each a new extra_route_id.
                                val nextActivityTransition = it.activityTransition?.let { transition ->
                                    ScreenTransition.copyWithoutEnter(transition)
                                }
                                val nextFragmentTransition = it.fragmentTransition?.let { transition ->
                                    ScreenTransition.copyWithoutEnter(transition)
                                }
                                navigateToFragment(
                                    FragmentRoute(
                                        it.activityClassName,
                                        it.fragmentClassName,
                                        it.type,
                                        it.destinationName,
                                        isResetTabsOnChangesAllowed = it.isResetTabsOnChangesAllowed,
                                        it.extras,
                                        nextActivityTransition,
                                        nextFragmentTransition
                                    ),
                                    null,
                                    true
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives back animations from the current tab's top route: a fragment gives its own
     * transition, a dialog gives a transaction without one, and anything else gives null.
     */
    private fun resolveTransition(stateController: TabStackController): RouteTransaction? {
        val activeRoute = getTopRoute(stateController.currentIndex)
        return when (activeRoute) {
            is FragmentRoute -> RouteTransaction(activeRoute, activeRoute.fragmentTransition)
            is DialogRoute -> RouteTransaction(activeRoute, null)
            else -> null
        }
    }

    /**
     * Returns the last route of the last stack matching the index; negative indexes such as -1
     * never match, so non-tab history returns null.
     */
    fun getTopRoute(index: Int): Route? {
        var topRoute: Route? = null
        routeStacks.forEach { stackRoute ->
            if (stackRoute.index >= 0 && stackRoute.index == index) {
                topRoute = stackRoute.routes?.let { routes -> routes[routes.size - 1] }
            }
        }
        return topRoute
    }

    /**
     * Nothing is written to the bundle, so routeStacks does not survive process recreation through
     * this method.
     */
    override fun onSaveState(savedInstanceState: Bundle) {
        // Nothing is saved.
    }

    /**
     * Must run before navigation. It wires this object and the host navigator to the same
     * activity, container and tab controller.
     */
    override fun attach(activity: AppCompatActivity?, hostId: Int?, tabState: TabStackController?, actionOwner: Boolean) {
        this.activity = activity
        this.tabState = tabState
        // Lets later navigation calls pass the lifecycle guard before CREATED.
        this.restored = actionOwner

        hostNavigator.activity = activity
        hostNavigator.containerId = hostId
        hostNavigator.fragNavController = tabState
        // A non-null container id is also applied to the tab controller so both place fragments in
        // the same container.
        hostId?.let { tabState?.containerId = it }
    }

    companion object {
        /**
         * Tab index 0 exposed as the default.
         */
        const val DEFAULT_INDEX = 0
    }
}
