/*
 * Adapts a navigation action and a debug item into a no-argument function that navigates to the
 * item's route.
 */
package unnamed

import fr.torralio.uikit.debug.NavigateToRouteLambda

class DebugActionRunner(
    @JvmField val action: NavigateToRouteLambda,
    @JvmField val holder: DebugNavigationItem
) :
    () -> Unit {
    override fun invoke() {
        action(holder.navigationRoute)
    }
}
