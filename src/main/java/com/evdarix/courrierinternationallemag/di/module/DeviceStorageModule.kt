/*
 * Binds DefaultStorageService to a SharedPreferencesStore on the injected Context;
 * AppVersionTrackingModule and NetworkModule consume it.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.DefaultStorageService
import unnamed.SharedPreferencesStore

@Module
class DeviceStorageModule {
    @Provides
    fun provideDeviceStorage(context: Context): DefaultStorageService =
        SharedPreferencesStore(context)
}
