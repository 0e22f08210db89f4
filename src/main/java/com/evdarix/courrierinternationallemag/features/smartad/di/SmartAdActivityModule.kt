/*
 * Provides the activity's SmartAdController as a SmartAdControllerImpl built from the initializer,
 * error builder and configuration, so consumers depend only on the interface.
 */
package com.evdarix.courrierinternationallemag.features.smartad.di

import dagger.Module
import dagger.Provides

import unnamed.SmartAdConfiguration
import unnamed.SmartAdController
import unnamed.SmartAdInitializer
import unnamed.SmartAdControllerImpl
import unnamed.ErrorBuilder

@Module
class SmartAdActivityModule {

    /**
     * The method is unscoped, so Dagger builds a new controller for each injection request.
     */
    @Provides
    fun provideSmartAdController(
        smartAdInitializer: SmartAdInitializer,
        errorBuilder: ErrorBuilder,
        smartAdConfiguration: SmartAdConfiguration
    ): SmartAdController {
        return SmartAdControllerImpl(
            smartAdInitializer = smartAdInitializer,
            errorBuilder = errorBuilder,
            smartAdConfiguration = smartAdConfiguration
        )
    }

}
