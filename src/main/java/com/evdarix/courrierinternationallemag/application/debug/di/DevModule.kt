/*
 * Dagger module that answers every request for a StorageService with a new DebugStorageService,
 * since the provider is not scoped.
 */
package com.evdarix.courrierinternationallemag.application.debug.di

import dagger.Module
import dagger.Provides
import unnamed.EmptyStringSetStore as DebugStorageService
import unnamed.DefaultStorageService
import unnamed.DebugSettingsService as StorageService

@Module
class DevModule {
    @Provides
    fun provideStorageService(defaultStorageService: DefaultStorageService): StorageService {
        return DebugStorageService()
    }
}
