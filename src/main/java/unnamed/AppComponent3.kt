/*
 * Declares a Dagger component whose provision methods expose app-wide objects such as the logger,
 * analytics, session and preference stores, network client, subscription service and the Cmp
 * configuration and navigator. Dagger generates the implementing class, and each getter returns
 * the binding the component graph supplies for that type.
 */
package unnamed

import dagger.Component
import fr.torralio.cmp.CmpAppVarsConfiguration
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleNavigator
import fr.torralio.foundation.visibility.AppVisibilityHelper

@Component
interface AppComponent3 {
    fun getAppLogger(): AppLogger

    fun getAnalyticsTracker(): AnalyticsTracker

    fun getAppVisibilityHelper(): AppVisibilityHelper

    fun getConsentManager(): AppLaunchInfoHelper

    fun getSessionStore(): DefaultSessionStore

    fun getPreferenceStore(): DefaultPreferenceStore

    fun getTrackingManager(): TrackingManager

    fun getNetworkClient(): NetworkClient

    fun getCmpAppVarsConfiguration(): CmpAppVarsConfiguration

    fun getCmpModuleConfiguration(): CmpModuleConfiguration

    fun getCmpModuleNavigator(): CmpModuleNavigator

    fun getSubscriptionService(): SubscriptionService
}
