/*
 * Supplies magazine dependencies to Dagger, binding the TwipeConfiguration interface to its
 * implementation and building a TwipeManagerImpl from the context, that configuration, user info,
 * device info and an error helper.
 */
package com.evdarix.courrierinternationallemag.features.magazine.di

import android.content.Context

import dagger.Module
import dagger.Provides

import unnamed.DeviceInfo
import unnamed.ErrorBuilderHelper
import unnamed.TwipeConfiguration
import unnamed.TwipeConfigurationImpl
import unnamed.TwipeManager
import unnamed.TwipeManagerImpl
import unnamed.UserInfoService

@Module
class MagazineModule {
    /**
     * Returns the injected implementation unchanged, so TwipeConfiguration requests resolve to
     * TwipeConfigurationImpl.
     */
    @Provides
    fun provideTwipeConfiguration(configuration: TwipeConfigurationImpl): TwipeConfiguration = configuration

    /**
     * Unscoped, so Dagger calls this for each TwipeManager request, creating a new instance each
     * time.
     */
    @Provides
    fun provideTwipeManager(
        context: Context,
        twipeConfiguration: TwipeConfiguration,
        userInfoService: UserInfoService,
        deviceInfo: DeviceInfo,
        errorBuilderHelper: ErrorBuilderHelper,
    ): TwipeManager = TwipeManagerImpl(context, twipeConfiguration, userInfoService, deviceInfo, errorBuilderHelper)
}
