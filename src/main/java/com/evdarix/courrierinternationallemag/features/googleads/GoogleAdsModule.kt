/*
 * Dagger module mapping advertising interfaces to their implementations. Most methods simply
 * return the injected implementation typed as its interface. Only provideGoogleAdsService
 * constructs an object itself. Note the import aliases: ActiveCoroutineScope refers to
 * GoogleAdsConfiguration, and GoogleAdsService refers to GoogleAdsInitializer.
 */
package com.evdarix.courrierinternationallemag.features.googleads

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.GoogleAdsConfiguration as ActiveCoroutineScope
import unnamed.AdsActivityCallback
import unnamed.AdsInterstitialService
import unnamed.AdsInterstitialServiceImpl
import unnamed.AdsPreferences
import unnamed.AdsPreferencesImpl
import unnamed.Consentable
import unnamed.GoogleAdsActivityCallbackImpl
import unnamed.GoogleAdsConfigurationImpl
import unnamed.GoogleAdsConsent
import unnamed.GoogleAdsConsentSource
import unnamed.GoogleAdsInitializer as GoogleAdsService
import unnamed.GoogleAdsWebViewRegistrar
import unnamed.InterstitialAdProvider
import unnamed.InterstitialAdProviderImpl
import unnamed.WebViewConfigurator

@Module
class GoogleAdsModule {

    @Provides
    fun provideGoogleAdsCallback(callbackImpl: GoogleAdsActivityCallbackImpl): AdsActivityCallback {
        return callbackImpl
    }

    /**
     * The binding uses the alias ActiveCoroutineScope, which is the type provideGoogleAdsService
     * takes as its configuration, so GoogleAdsConfigurationImpl ends up in the initializer.
     */
    @Provides
    fun provideGoogleAdsConfiguration(googleAdsConfiguration: GoogleAdsConfigurationImpl): ActiveCoroutineScope {
        return googleAdsConfiguration
    }

    @Provides
    fun provideGoogleAdsServiceA(serviceImpl: InterstitialAdProviderImpl): InterstitialAdProvider {
        return serviceImpl
    }

    /**
     * The constructor argument order differs from the parameter order: configuration goes second
     * and the Consentable goes third.
     */
    @Provides
    fun provideGoogleAdsService(
        context: Context,
        errorBuilder: Consentable,
        configuration: ActiveCoroutineScope,
    ): GoogleAdsService = GoogleAdsService(context, configuration, errorBuilder)

    @Provides
    fun provideGoogleAdsServiceB(serviceImpl: AdsInterstitialServiceImpl): AdsInterstitialService {
        return serviceImpl
    }

    @Provides
    fun provideGoogleAdsPrefs(prefsImpl: AdsPreferencesImpl): AdsPreferences {
        return prefsImpl
    }

    @Provides
    fun provideGoogleAdsServiceC(serviceImpl: GoogleAdsConsent): GoogleAdsConsentSource {
        return serviceImpl
    }

    @Provides
    fun provideGoogleAdsServiceD(serviceImpl: GoogleAdsWebViewRegistrar): WebViewConfigurator {
        return serviceImpl
    }

}
