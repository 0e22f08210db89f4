/*
 * Dagger module that maps update-related abstractions to concrete classes, mostly by returning the
 * injected implementation unchanged. Preferences flow from DefaultStorageService into a new
 * IncentiveToUpdateDateStore, which bindPreferences then exposes as ForcedUpdatePreferences.
 * ForcedUpdateManager is then built from those preferences plus the UpdateConfiguration.
 */
package com.evdarix.courrierinternationallemag.features.updater

import dagger.Module
import dagger.Provides
import unnamed.AppUpdateManager
import unnamed.AppUpdateNavigator
import unnamed.AppUpdaterDelegate
import unnamed.AppUpdaterHost
import unnamed.AppUpdaterNavigator
import unnamed.ConfigurationImpl
import unnamed.DefaultStorageService
import unnamed.ForcedUpdateManager
import unnamed.ForcedUpdatePreferences
import unnamed.IconedItem
import unnamed.IncentiveToUpdateDateStore
import unnamed.UpdateConfiguration
import unnamed.UpdateMessageProvider

/**
 * Dagger module declaring the different services needed to manage the application updates.
 */
@Module
class ForcedUpdateModule {

    @Provides
    fun provideActivityCallbacks(activityCallbackImpl: AppUpdaterDelegate): AppUpdaterHost = activityCallbackImpl

    @Provides
    fun provideNavigator(navigatorImpl: AppUpdateNavigator): AppUpdaterNavigator = navigatorImpl

    @Provides
    fun provideResources(resourcesImpl: UpdateMessageProvider): IconedItem = resourcesImpl

    @Provides
    fun provideConfiguration(configurationImpl: ConfigurationImpl): UpdateConfiguration = configurationImpl

    @Provides
    fun provideForcedUpdatePreferences(defaultStorageService: DefaultStorageService): IncentiveToUpdateDateStore {
        // The provider has no scope annotation, so each injection point gets a freshly constructed
        // store over the same storage service.
        return IncentiveToUpdateDateStore(defaultStorageService)
    }

    /**
     * ForcedUpdatePreferences is resolved through bindPreferences and then
     * provideForcedUpdatePreferences, so removing either breaks this provider.
     */
    @Provides
    fun provideForcedUpdateService(
        prefs: ForcedUpdatePreferences,
        configuration: UpdateConfiguration
    ): AppUpdateManager = ForcedUpdateManager(
        prefs = prefs,
        configuration = configuration
    )

    @Provides
    fun bindPreferences(forcedUpdatePreferences: IncentiveToUpdateDateStore): ForcedUpdatePreferences {
        return forcedUpdatePreferences
    }

}
