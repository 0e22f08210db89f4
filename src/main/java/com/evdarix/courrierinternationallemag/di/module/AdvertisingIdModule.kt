/*
 * Binds the string provider type to a new AdvertisingIdProvider built from the injected Context on
 * each request, since no scope is declared.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AdvertisingIdProvider as AdvertisingIdHolder
import unnamed.StringProvider as AdvertisingIdService

@Module
class AdvertisingIdModule {
    @Provides
    fun provideAdvertisingIdService(context: Context): AdvertisingIdService {
        return AdvertisingIdHolder(context)
    }
}
