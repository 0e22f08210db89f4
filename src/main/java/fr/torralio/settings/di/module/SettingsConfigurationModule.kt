/*
 * Publishes the twelve configuration and service objects passed to the constructor, one @Provides
 * method each, so every consumer of a type receives that same instance. Several of them feed
 * providers in this package. ModuleConfiguration reaches GoogleSignInModule and the SSO API
 * service in UserServiceModule, and SettingsConfiguration reaches the webview content provider in
 * SubscriptionServiceModule.
 */
package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.ActionCallback
import unnamed.AppLaunchInfoHelper
import unnamed.AppVarsConfiguration
import unnamed.NotificationService
import unnamed.SettingsCmpConfiguration
import unnamed.SettingsConfiguration
import unnamed.SettingsSchemeService
import unnamed.SettingsStringConfiguration
import unnamed.WebviewConfig
import unnamed.WebviewService
import unnamed.ModuleConfiguration

@Module
@StabilityInferred(parameters = 0)
class SettingsConfigurationModule(
    private val userModuleConfiguration: ModuleConfiguration,
    private val settingsConfiguration: SettingsConfiguration,
    private val settingsStringConfiguration: SettingsStringConfiguration,
    private val settingsCmpConfiguration: SettingsCmpConfiguration,
    private val settingsSchemeService: SettingsSchemeService,
    private val settingsAppVarsConfiguration: AppVarsConfiguration,
    private val storeConfiguration: WebviewConfig,
    private val transactionObserver: ActionCallback,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val webviewService: WebviewService,
    private val notificationService: NotificationService
) {

    /**
     * Two providers in this package take this ModuleConfiguration as a parameter, so replacing it
     * changes the Google sign-in client ID and the SSO API setup together.
     */
    @Provides
    fun getUserModuleConfiguration(): ModuleConfiguration {
        return userModuleConfiguration
    }

    @Provides
    fun getSettingsConfiguration(): SettingsConfiguration {
        return settingsConfiguration
    }

    @Provides
    fun getSettingsStringConfiguration(): SettingsStringConfiguration {
        return settingsStringConfiguration
    }

    @Provides
    fun getSettingsCmpConfiguration(): SettingsCmpConfiguration {
        return settingsCmpConfiguration
    }

    @Provides
    fun getSettingsSchemeService(): SettingsSchemeService {
        return settingsSchemeService
    }

    @Provides
    fun getSettingsAppVarsConfiguration(): AppVarsConfiguration {
        return settingsAppVarsConfiguration
    }

    /**
     * Dagger binds by return type, so consumers request WebviewConfig; the method and property
     * names play no part in resolution.
     */
    @Provides
    fun getStoreConfiguration(): WebviewConfig {
        return storeConfiguration
    }

    /**
     * Bound as ActionCallback; any other ActionCallback binding in the same component would clash
     * with this one.
     */
    @Provides
    fun getTransactionObserver(): ActionCallback {
        return transactionObserver
    }

    @Provides
    fun getAppVisibilityHelper(): AppVisibilityHelper {
        return appVisibilityHelper
    }

    @Provides
    fun getAppLaunchInfoHelper(): AppLaunchInfoHelper {
        return appLaunchInfoHelper
    }

    @Provides
    fun getWebviewService(): WebviewService {
        return webviewService
    }

    @Provides
    fun getNotificationService(): NotificationService {
        return notificationService
    }
}
