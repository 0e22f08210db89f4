/*
 * Refreshes the toolbar from each new ConfigUserState the fragment observes.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Rebuilds the Mon Courrier tab's toolbar (title, colours, subscribe button, user menu) each time
 * the configuration or the user changes, as the other tabs do.
 */
class MonCourrierStateObserver(private val fragment: MonCourrierFragment) : Observer<ConfigUserState> {
    override fun onChanged(value: ConfigUserState) {
        with(fragment) {
            // The menu is cleared first so that items from the previous build don't stay on the
            // toolbar after the rebuild.
            toolbar.menu.clear()
            configureToolbar(
                toolbar,
                DeviceInfo.getContainerStyle(requireContext()),
                sessionManager.nightModeToClassName,
                pagerTabBarItem,
                null,
                value
            )
            // The callback is set again after every rebuild and points at the fragment itself.
            toolbar.callback = fragment
        }
    }
}
