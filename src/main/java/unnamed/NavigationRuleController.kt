/*
 * Contract used to jump into a tab's content: true means navigation was started, and false means
 * nothing was done.
 */
package unnamed

import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Opens a screen that lives in the main screen's tabs, for links and pushes: a tab by its id, or
 * the tab whose pager holds a page of that id. False when no tab matches, so the caller can fall
 * back to another route.
 */
interface NavigationRuleController {
    fun navigateToTab(navigationInfo: NavigationInfo, tabId: String): Boolean

    fun navigateToRoute(navigationInfo: NavigationInfo, screenId: String): Boolean
}
