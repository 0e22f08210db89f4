/*
 * Dagger module that supplies the default application vars provider wherever the configuration
 * type is requested.
 */
package com.evdarix.courrierinternationallemag.di.module

import dagger.Module
import dagger.Provides

import unnamed.AppVarsConfiguration as AppService
import unnamed.DefaultApplicationVarsProvider as AppServiceImpl

@Module
class ApplicationVarsModule {

    @Provides
    fun provideService(service: AppServiceImpl): AppService = service
}
