/*
 * Pops the current tab's screens one at a time, dismissing a dialog or popping a fragment, and
 * removing the matching route record each time. Route stacks are looked up by tab index, and the
 * last stack with that index is used.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import fr.torralio.foundation.navigation.data.DialogRoute

/**
 * Back navigation run on the UI thread for [NavigatorImpl.dispatchOnUiThread]: without a route id,
 * goes back one screen on the current tab; with one, goes back until the route of that name is on
 * top (or only the tab's root is left). A dialog on top is dismissed, a fragment popped.
 */
class NavigateTask(
    private val stateController: FragNavController?,
    private val navigator: NavigatorImpl,
    private val routeId: String?,
    private val activity: AppCompatActivity
) : Runnable {

    override fun run() {
        // With no controller the index is -1, so only stacks recorded under -1 match.
        val index = stateController?.currentIndex ?: -1
        if (routeId == null) {
            popOnce(index)
            return
        }
        while (true) {
            // The stacks are read again on every pass because popOnce changes them, and the loop
            // ends when no stack exists for the tab.
            val routes = navigator.routeStacks.lastOrNull { it.index == index }?.routes ?: return
            // For routes [Home, A, B] and id "A", B is popped once and the loop stops. An unknown
            // id pops down to [Home], and because popOnce shrinks the stack whenever there is more
            // than one route, the loop always ends.
            if (routes.size <= 1 || routes.lastOrNull()?.destinationName == routeId) return
            popOnce(index)
        }
    }

    private fun popOnce(index: Int) {
        val routes = navigator.routeStacks.lastOrNull { it.index == index }?.routes
        val top = routes?.lastOrNull()
        // A dialog's fragment is found under the route's destination name as its tag.
        if (top is DialogRoute) {
            (activity.supportFragmentManager.findFragmentByTag(top.destinationName) as? DialogFragment)?.dismiss()
        } else if (stateController != null) {
            // With a controller, the navigator handles going back; without one, the activity's
            // back stack is popped directly.
            navigator.navigateBack(index, null, true)
        } else {
            activity.supportFragmentManager.popBackStack()
        }
        // The route record is dropped only when more than one route remains, so the root route
        // always stays, even if a dialog or fragment was closed.
        if (routes != null && routes.size > 1) navigator.popTopRoute(index)
    }
}
