/*
 * Dagger module that binds the UserAgentService interface to UserAgentServiceImpl, so injecting
 * the interface yields whatever instance Dagger builds for the implementation.
 */
package com.evdarix.courrierinternationallemag.features.source

import androidx.compose.runtime.internal.StabilityInferred

import dagger.Module
import dagger.Provides

import unnamed.UserAgentService
import unnamed.UserAgentServiceImpl

@Module
@StabilityInferred(parameters = 0)
class UserAgentModule {

    @Provides
    fun provideUserAgentService(serviceImpl: UserAgentServiceImpl): UserAgentService {
        return serviceImpl
    }
}
