/*
 * Exposes to Dagger the Context and Google Ads services that the module's creator passes in, and
 * returns each stored instance unchanged, so every injection shares them.
 * GoogleAdsActivityModule's view-model provider asks for four of these types:
 * InterstitialAdProvider, AdsLoadingState, ActiveCoroutineScope and Consentable.
 */
package fr.torralio.googleads.di

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.GoogleAdsConfiguration as ActiveCoroutineScope
import unnamed.AdsActivityCallback
import unnamed.AdsInterstitialService
import unnamed.AdsLoadingState
import unnamed.Consentable
import unnamed.InterstitialAdProvider

@Module
class GoogleAdsModule(
    private val context: Context,
    private val googleAdsConfiguration: ActiveCoroutineScope,
    private val googleAdsFetcherService: InterstitialAdProvider,
    private val googleAdsPrestitialService: AdsLoadingState,
    private val googleAdsInterstitialService: AdsInterstitialService,
    private val googleAdsActivityCallback: AdsActivityCallback,
    private val errorBuilderHelper: Consentable
) {

    /**
     * The Context is returned as given, and this module does not turn it into an application
     * context.
     */
    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    fun providePrestitialService(): AdsLoadingState {
        return googleAdsPrestitialService
    }

    @Provides
    fun provideErrorBuilderHelper(): Consentable {
        return errorBuilderHelper
    }

    @Provides
    fun provideActivityCallback(): AdsActivityCallback {
        return googleAdsActivityCallback
    }

    /**
     * ActiveCoroutineScope is the import alias for GoogleAdsConfiguration, so this binding is
     * keyed by the GoogleAdsConfiguration type.
     */
    @Provides
    fun provideConfiguration(): ActiveCoroutineScope {
        return googleAdsConfiguration
    }

    @Provides
    fun provideFetcherService(): InterstitialAdProvider {
        return googleAdsFetcherService
    }

    @Provides
    fun provideInterstitialService(): AdsInterstitialService {
        return googleAdsInterstitialService
    }
}
