/*
 * Pairs a navigation route with an optional, nullable screen transition.
 */
package unnamed

import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.navigation.data.ScreenTransition

data class RouteTransaction(val route: Route, val transaction: ScreenTransition?)
