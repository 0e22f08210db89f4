/*
 * Passes fragment stack and tab changes on to the navigator's listeners. Each time, it reads the
 * controller's current tab index and the top route of that tab from the navigator.
 */
package unnamed

import androidx.fragment.app.Fragment
import unnamed.FragNavController as FragmentStackController

import fr.torralio.foundation.navigation.data.FragmentRoute

class TabSelectionListener(val navigator: NavigatorImpl, val fragmentStackController: FragmentStackController) {

    fun onFragmentTransaction(fragment: Fragment?, transactionType: FragmentStackController.TransactionType) {
        Logger.verbose("onFragmentTransaction $fragment $transactionType")
        val currentTabIndex = fragmentStackController.currentIndex
        val routeStack = navigator.routeStacks.lastOrNull { it.index == currentTabIndex }
        // True when the current tab has no route stack, or when every FragmentRoute in it allows
        // resetting tabs on changes. For example, a single route with isResetTabsOnChangesAllowed
        // false leaves a non-empty list and gives false.
        val isStackReset = routeStack?.routes?.filterIsInstance<FragmentRoute>()
            ?.filter { !it.isResetTabsOnChangesAllowed }
            .orEmpty().isEmpty()
        val route = navigator.getTopRoute(fragmentStackController.currentIndex)
        navigator.navigationListeners.forEach { listener ->
            listener.onStackChanged(route, isStackReset)
        }
    }

    fun onTabTransaction(fragment: Fragment?) {
        Logger.verbose("onTabTransaction $fragment")

        val currentTabIndex = fragmentStackController.currentIndex

        val route = navigator.getTopRoute(currentTabIndex)
        navigator.navigationListeners.forEach { listener ->
            listener.onTabChanged(currentTabIndex, route)
        }
    }
}
