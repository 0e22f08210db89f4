/*
 * Lists the bindings that this component hands out. Each getter returns the type declared on it.
 */
package unnamed

import dagger.Component
import fr.torralio.foundation.visibility.AppVisibilityHelper

/**
 * Dagger component exposing bindings.
 */
@Component
interface ValueModel {
    fun getAppVisibilityHelper(): AppVisibilityHelper
    /**
     * Returns the AppLaunchInfoHelper binding.
     */
    fun getFragmentVisibilityPolicy(): AppLaunchInfoHelper
    /**
     * Returns the ErrorBuilder binding.
     */
    fun getAnalyticsTracker(): ErrorBuilder
    /**
     * Returns the Analytics binding.
     */
    fun getConsentManager(): Analytics
    fun getNetworkMonitor(): NetworkMonitor
    fun getPreferencesStore(): PreferencesStore
    fun getNavigationHelper(): NavigationHelper
    fun getStorageProvider(): StorageProvider
}
