package com.evdarix.courrierinternationallemag.di.module

import dagger.Module
import dagger.Provides

import unnamed.AppService
import unnamed.AppServiceImpl

@Module
class ApplicationVarsModule {

    /**
     * Binds requests for AppService to the AppServiceImpl instance Dagger injects here.
     */
    @Provides
    fun provideService(service: AppServiceImpl): AppService = service
}
