/*
 * Dagger module that mostly binds settings interfaces to implementations the graph can already
 * build. Each such provider receives the concrete type and returns it unchanged, so asking for the
 * interface yields whatever the concrete binding produces. Several imports are aliased:
 * NotificationManagerHelper is Toggleable and SettingsConfigurationImpl is
 * CriSettingsConfiguration. provideUserSettings is the one provider that constructs an object,
 * combining the Context with a DisplaySettingsViewModel.
 */
package com.evdarix.courrierinternationallemag.features.settings.di

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AppConfigValues
import unnamed.AppConfigurationProvider
import unnamed.AppVarsConfiguration
import unnamed.AppVarsConfigurationImpl
import unnamed.ContextWrapper2
import unnamed.DeeplinkHandler
import unnamed.DisplaySettingsViewModel
import unnamed.ModuleConfiguration
import unnamed.Toggleable as NotificationManagerHelper
import unnamed.SettingsConfiguration
import unnamed.CriSettingsConfiguration as SettingsConfigurationImpl
import unnamed.SettingsNavigator
import unnamed.SettingsStringConfiguration
import unnamed.SettingsStringConfigurationImpl
import unnamed.UserSettingsService
import unnamed.UserSettingsServiceImpl
import unnamed.WebviewConfig

/**
 * Module providing the settings configurations and services.
 */
@Module
class SettingsModule {

    @Provides
    fun provideHelper(helperImpl: ContextWrapper2): NotificationManagerHelper {
        return helperImpl
    }

    @Provides
    fun provideConfiguration(configurationImpl: AppVarsConfigurationImpl): AppVarsConfiguration {
        return configurationImpl
    }

    @Provides
    fun provideUserConfiguration(configurationImpl: SettingsConfigurationImpl): SettingsConfiguration {
        return configurationImpl
    }

    @Provides
    fun provideSchemeService(schemeServiceImpl: DeeplinkHandler): SettingsNavigator {
        return schemeServiceImpl
    }

    @Provides
    fun provideProductConfiguration(configurationImpl: SettingsStringConfigurationImpl): SettingsStringConfiguration {
        return configurationImpl
    }

    /**
     * Binds WebviewConfig to AppConfigurationProvider. SubscriptionServiceModule injects
     * WebviewConfig as its store configuration.
     */
    @Provides
    fun provideStoreConfiguration(configurationImpl: AppConfigurationProvider): WebviewConfig {
        return configurationImpl
    }

    @Provides
    fun provideModuleConfiguration(configurationImpl: AppConfigValues): ModuleConfiguration {
        return configurationImpl
    }

    /**
     * UserSettingsServiceImpl takes the DisplaySettingsViewModel as its data source. Nothing here
     * scopes it, so each injection of UserSettingsService yields a new instance.
     */
    @Provides
    fun provideUserSettings(
        context: Context,
        userSettingsDataSource: DisplaySettingsViewModel
    ): UserSettingsService {
        return UserSettingsServiceImpl(context, userSettingsDataSource)
    }
}
