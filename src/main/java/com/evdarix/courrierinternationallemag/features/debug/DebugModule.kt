/*
 * Dagger module that binds DebugSettingsService to a new EmptyStringSetStore on each request, and
 * serves the DevSettingsConfiguration instance wherever the imported AppConfiguration alias, which
 * is ABTestingRepository, is injected.
 */
package com.evdarix.courrierinternationallemag.features.debug

import dagger.Module
import dagger.Provides
import unnamed.ABTestingRepository as AppConfiguration
import unnamed.DebugSettingsService
import unnamed.DefaultStorageService
import unnamed.DevSettingsConfiguration
import unnamed.EmptyStringSetStore

@Module
class DebugModule {
    // Store

    @Provides
    fun provideTestStorageService(
        defaultStorageService: DefaultStorageService,
    ): DebugSettingsService = EmptyStringSetStore()

    // Debug configuration

    @Provides
    fun provideDebugConfiguration(
        configurationImpl: DevSettingsConfiguration,
    ): AppConfiguration = configurationImpl
}
