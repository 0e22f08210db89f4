package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AdvertisingIdHolder
import unnamed.AdvertisingIdService

/**
 * Each injection of AdvertisingIdService builds a new AdvertisingIdHolder over the given Context.
 */
@Module
class AdvertisingIdModule {
    @Provides
    fun provideAdvertisingIdService(context: Context): AdvertisingIdService {
        return AdvertisingIdHolder(context)
    }
}
