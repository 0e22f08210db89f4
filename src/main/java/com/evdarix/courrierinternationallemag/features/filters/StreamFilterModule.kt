/*
 * Binds the stream-filter interfaces: StreamFilterConfiguration is the injected DefaultCmpSettings
 * returned as is, and StreamFilterUserConfiguration is a new UserInfoProvider wrapping
 * UserInfoService.
 */
package com.evdarix.courrierinternationallemag.features.filters

import dagger.Module
import dagger.Provides
import unnamed.DefaultCmpSettings
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration
import unnamed.UserInfoProvider
import unnamed.UserInfoService

@Module
class StreamFilterModule {

    @Provides
    fun provideStreamFilterConf(streamFilterConfImpl: DefaultCmpSettings): StreamFilterConfiguration =
        streamFilterConfImpl

    @Provides
    fun provideStreamFilterUserInfo(userInfoService: UserInfoService): StreamFilterUserConfiguration =
        UserInfoProvider(userInfoService)

}
