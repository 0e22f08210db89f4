/*
 * Finds a tab index in the configured tab list and hands it, with the request's launch flags, to
 * RouteController.navigateBack. When nothing matches it returns false without navigating.
 */
package unnamed

import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

/**
 * [NavigationRuleController] on the configured tabs: switches the navigator to the matching tab,
 * clearing its stack when the link asks for it.
 */
class NavigationTrackerImpl @Inject constructor(
    private val routeController: RouteController,
    private val navConfiguration: NavConfiguration,
    private val pagerElementRepository: PagerElementRepository
) : NavigationRuleController {

    override fun navigateToTab(navigationInfo: NavigationInfo, tabId: String): Boolean {
        // The first tab with that id wins; indexes follow the order of tabBars.
        val index = navConfiguration.tabBars.indexOfFirst { it.id == tabId }
        if (index < 0) return false
        routeController.navigateBack(index, navigationInfo.launchFlags, false)
        return true
    }

    override fun navigateToRoute(navigationInfo: NavigationInfo, screenId: String): Boolean {
        // hasPagerElement is checked first, and && skips getPagerElements for tabs without pager
        // elements. The first tab holding a page with screenId wins.
        val index = navConfiguration.tabBars.indexOfFirst { tab ->
            pagerElementRepository.hasPagerElement(tab.id) &&
                pagerElementRepository.getPagerElements(tab.id).any { it.id == screenId }
        }
        if (index < 0) return false
        routeController.navigateBack(index, navigationInfo.launchFlags, false)
        return true
    }
}
