/*
 * Binds the smart-ad interfaces to concrete classes and builds the ad objects. The state,
 * initializer and interstitial service all get their SmartAdConfiguration through
 * provideSmartAdConfiguration, which returns CriSmartAdConfiguration.
 */
package com.evdarix.courrierinternationallemag.features.smartad.di

import android.content.Context

import dagger.Module
import dagger.Provides

import unnamed.SmartAdPrefsData
import unnamed.SmartAdState
import unnamed.SmartAdConfiguration
import unnamed.SmartAdInitializer
import unnamed.SmartAdInterstitialService
import unnamed.SmartAdInterstitialServiceImpl
import unnamed.CriSmartAdConfiguration
import unnamed.DefaultStorageService
import unnamed.ErrorBuilder
import unnamed.SmartAdPrefs

@Module
class SmartAdModule {

    /**
     * The state needs both the configuration and the prefs, which Dagger resolves through the
     * providers below.
     */
    @Provides
    fun provideSmartAdState(
        smartAdConfiguration: SmartAdConfiguration,
        prefs: SmartAdPrefs
    ): SmartAdState {
        return SmartAdState(smartAdConfiguration, prefs)
    }

    /**
     * Any request for SmartAdConfiguration receives the CriSmartAdConfiguration that Dagger
     * supplies.
     */
    @Provides
    fun provideSmartAdConfiguration(criSmartAdConfiguration: CriSmartAdConfiguration): SmartAdConfiguration {
        return criSmartAdConfiguration
    }

    @Provides
    fun provideSmartAdInitializer(
        context: Context,
        configuration: SmartAdConfiguration,
        errorBuilder: ErrorBuilder
    ): SmartAdInitializer {
        return SmartAdInitializer(
            context = context,
            configuration = configuration,
            errorBuilder = errorBuilder
        )
    }

    /**
     * SmartAdPrefsData satisfies SmartAdPrefs, so replacing the implementation means changing only
     * this provider.
     */
    @Provides
    fun provideSmartAdPrefs(smartAdPrefsData: SmartAdPrefsData): SmartAdPrefs {
        return smartAdPrefsData
    }

    @Provides
    fun provideSmartAdInterstitialService(
        defaultStorageService: DefaultStorageService,
        smartAdConfiguration: SmartAdConfiguration
    ): SmartAdInterstitialService {
        return SmartAdInterstitialServiceImpl(
            defaultStorageService = defaultStorageService,
            smartAdConfiguration = smartAdConfiguration
        )
    }

}
