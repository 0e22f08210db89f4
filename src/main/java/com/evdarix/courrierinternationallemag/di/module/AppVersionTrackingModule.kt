/*
 * Supplies Resettable as an AppVersionCodeTracker built from the Context and the
 * DefaultStorageService that DeviceStorageModule binds to SharedPreferencesStore.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AppVersionCodeTracker
import unnamed.DefaultStorageService
import unnamed.Resettable

@Module
class AppVersionTrackingModule {
    @Provides
    fun provideAppVersionTracking(
        context: Context,
        defaultStorageService: DefaultStorageService
    ): Resettable =
        AppVersionCodeTracker(context, defaultStorageService)
}
