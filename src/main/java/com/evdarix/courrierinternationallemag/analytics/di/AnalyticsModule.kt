/*
 * Dagger module that binds analytics, storage and forecast interfaces to concrete classes, mostly
 * by returning the injected instance unchanged under the interface type. Many types are imported
 * under aliases, so the names in the signatures are the aliases and not the declared class names.
 * The network configuration and the network provider carry the same bare @Named qualifier. That
 * links them: the configuration bound here is the one fed into the provider, and consumers must
 * ask for either one with that qualifier.
 */
package com.evdarix.courrierinternationallemag.analytics.di

import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerServiceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.ArticleMetadata as AnalyticsConfiguration
import unnamed.AnalyticsService
import unnamed.AnalyticsTracker
import unnamed.CmpService
import unnamed.DataConverter
import unnamed.ThirdPartiesConfigProvider as DefaultAnalyticsConfiguration
import unnamed.EmbeddedContentRepository as DefaultAnalyticsService
import unnamed.AnalyticsTrackerImpl as DefaultAnalyticsTracker
import unnamed.AnalyticsComputedPropertiesMapperImpl as DefaultDataConverter
import unnamed.NetworkClientFactory as DefaultNetworkDependencyProvider
import unnamed.DefaultStorageService
import unnamed.EditorialAnalyticsDataService
import unnamed.EditorialAnalyticsStorage as EditorialAnalyticsDataServiceImpl
import unnamed.ForecastAPIService
import unnamed.ForecastAPIServiceImpl
import unnamed.ForecastNetworkConfiguration
import okhttp3.OkHttpClient as HttpClient
import unnamed.NetworkConfiguration
import unnamed.NetworkBuilderService as NetworkDependencyProvider
import unnamed.NetworkInterceptor
import unnamed.PianoAnalyticsDataService as StorageCollectorService

@Module
class AnalyticsModule {

    @Provides
    fun provideStreamFilterUserConfiguration(mapper: DefaultDataConverter): DataConverter = mapper

    @Provides
    fun provideStreamFilterConfiguration(configuration: DefaultAnalyticsConfiguration): AnalyticsConfiguration =
        configuration

    @Provides
    fun provideStreamFilterConfigurationDataSource(dataSource: DefaultAnalyticsService): AnalyticsService = dataSource

    @Provides
    fun provideAppsFlyerService(appsFlyerService: AppsFlyerServiceImpl): AppsFlyerService = appsFlyerService

    @Provides
    fun provideAppsFlyerAnalyticsDataService(tracker: DefaultAnalyticsTracker): AnalyticsTracker = tracker


    @Provides
    fun provideAppsFlyerAnalyticsEnabledDataService(
        editorialAnalyticsDataServiceImpl: EditorialAnalyticsDataServiceImpl
    ): EditorialAnalyticsDataService = editorialAnalyticsDataServiceImpl


    @Provides
    fun provideAppsFlyerForecastAPIService(forecastAPIServiceImpl: ForecastAPIServiceImpl): ForecastAPIService =
        forecastAPIServiceImpl

    /**
     * Exposes the forecast configuration as the qualified NetworkConfiguration; the provider below
     * can only resolve it because both sides use the same qualifier.
     */
    @Named
    @Provides
    fun provideAppsFlyerForecastNetworkConfiguration(
        forecastNetworkConfiguration: ForecastNetworkConfiguration
    ): NetworkConfiguration = forecastNetworkConfiguration

    /**
     * Builds a new provider on every injection, since the method has no scope annotation, from the
     * qualified configuration, an OkHttp client builder and the interceptor.
     */
    @Named
    @Provides
    fun provideAppsFlyerNetworkDependencyProvider(
        @Named networkConfiguration: NetworkConfiguration,
        client: HttpClient.Builder,
        networkInterceptor: NetworkInterceptor
    ): NetworkDependencyProvider = DefaultNetworkDependencyProvider(networkConfiguration, client, networkInterceptor)

    /**
     * Constructs the storage collector directly from the storage service and the consent service;
     * the return type is inferred as the aliased class.
     */
    @Provides
    fun provideAppsFlyerStorageCollectorService(defaultStorageService: DefaultStorageService, cmpService: CmpService) =
        StorageCollectorService(defaultStorageService, cmpService)
}
