/*
 * Dagger module that returns the injected UserInterceptorServiceImpl whenever a
 * UserInterceptorService is requested.
 */
package com.evdarix.courrierinternationallemag.features.source

import dagger.Module
import dagger.Provides
import unnamed.ConfigSource as UserInterceptorService
import unnamed.UserAgentProvider as UserInterceptorServiceImpl

@Module
class UserInterceptorModule {

    @Provides
    fun provideUserInterceptor(serviceImpl: UserInterceptorServiceImpl): UserInterceptorService = serviceImpl

}
