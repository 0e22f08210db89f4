/*
 * Rebuilds the fragment's toolbar menu from a config user state, then sets the fragment as the
 * toolbar's callback.
 */
package unnamed

internal class ToolbarSetupCallback(val fragment: TabWebViewFragment) : Function1<ConfigUserState?, Unit> {
    override fun invoke(state: ConfigUserState?) {
        // A null state throws NullPointerException here, before the menu is touched.
        val currentState = state!!
        with(fragment) {
            // Clearing first keeps items from an earlier configuration from staying in the menu.
            toolbar.menu.clear()

            configureToolbar(
                toolbar,
                DeviceInfo.getContainerStyle(requireContext()),
                schemeService.nightModeToClassName,
                webTabBarItem,
                null,
                currentState
            )

            toolbar.callback = this@ToolbarSetupCallback.fragment
        }
    }
}
