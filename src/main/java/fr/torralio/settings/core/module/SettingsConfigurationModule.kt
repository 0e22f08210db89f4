/*
 * Collects eleven settings-related configuration objects and services built outside this module,
 * and exposes each one as an unqualified Dagger binding of its own type. Every provider returns
 * its constructor argument unchanged, so all injections of a type share that instance. The module
 * constructs nothing itself and adds no scoping.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AecSettingsConfiguration
import unnamed.AecStoreConfiguration
import unnamed.AecTransactionObserver
import unnamed.AppLaunchInfoHelper
import unnamed.NotificationService
import unnamed.SettingsAppVarsConfiguration
import unnamed.SettingsCmpConfiguration
import unnamed.SettingsNavigationConfiguration
import unnamed.UserModuleConfiguration
import unnamed.WebviewService

/**
 * Module for aecsettings configuration.
 */
@Module
class SettingsConfigurationModule(
    private val aecUserModuleConfiguration: UserModuleConfiguration,
    private val aecSettingsConfiguration: AecSettingsConfiguration,
    private val settingsCmpConfiguration: SettingsCmpConfiguration,
    private val settingsNavigationConfiguration: SettingsNavigationConfiguration,
    private val settingsAppVarsConfiguration: SettingsAppVarsConfiguration,
    private val aecStoreConfiguration: AecStoreConfiguration,
    private val aecTransactionObserver: AecTransactionObserver,
    private val aecAppVisibilityHelper: AppVisibilityHelper,
    private val aecAppLaunchInfoHelper: AppLaunchInfoHelper,
    private val webviewService : WebviewService,
    private val notificationService: NotificationService
) {

    /**
     * AuthenticationFragmentModule.provideUserViewModel takes an AppLaunchInfoHelper and an
     * AppVisibilityHelper as parameters, types this provider and the next one bind.
     */
    @Provides
    fun getAecAppLaunchInfoHelper(): AppLaunchInfoHelper {
        return aecAppLaunchInfoHelper
    }

    @Provides
    fun getAecAppVisibilityHelper(): AppVisibilityHelper {
        return aecAppVisibilityHelper
    }

    @Provides
    fun getNotificationService(): NotificationService {
        return notificationService
    }

    @Provides
    fun getSettingsAppVarsConfiguration(): SettingsAppVarsConfiguration {
        return settingsAppVarsConfiguration
    }

    @Provides
    fun getSettingsCmpConfiguration(): SettingsCmpConfiguration {
        return settingsCmpConfiguration
    }

    @Provides
    fun getAecSettingsConfiguration(): AecSettingsConfiguration {
        return aecSettingsConfiguration
    }

    /**
     * SchemeServiceModule.provideSchemeService takes this type as its only input when building
     * SchemeServiceImpl.
     */
    @Provides
    fun getSettingsNavigationConfiguration(): SettingsNavigationConfiguration {
        return settingsNavigationConfiguration
    }

    @Provides
    fun getAecStoreConfiguration(): AecStoreConfiguration {
        return aecStoreConfiguration
    }

    @Provides
    fun getAecTransactionObserver(): AecTransactionObserver {
        return aecTransactionObserver
    }

    /**
     * GoogleSignInModule reads its server client id from a UserModuleConfiguration through
     * getGoogleServerClientId. provideUserViewModel also passes one on into UserViewModel.
     */
    @Provides
    fun getAecUserModuleConfiguration(): UserModuleConfiguration {
        return aecUserModuleConfiguration
    }

    @Provides
    fun getWebviewService(): WebviewService {
        return webviewService
    }
}
