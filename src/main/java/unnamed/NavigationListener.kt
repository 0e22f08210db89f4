/*
 * Callback contract through which tab and stack changes are reported; implementations receive the
 * route now on top, which may be null.
 */
package unnamed

import fr.torralio.foundation.navigation.data.Route

/**
 * Told by the navigator when the stack of the current tab changes (a route pushed or popped) and
 * when another tab is selected, with the route now on top.
 */
interface NavigationListener {
    fun onStackChanged(route: Route?, visible: Boolean)

    fun onTabChanged(index: Int, route: Route?)
}
