/*
 * Assembles the network bindings: an A/B-testing ID source kept in DefaultStorageService, an
 * app-headers interceptor, a TokenRenewer exposed as AuthorizationManager2, the network
 * configuration, a NetworkInterceptor and an OkHttp client builder. TokenRenewer depends on
 * NetworkConfiguration2, which this module binds to NetworkConfigurationImpl, and on the
 * ErrorBuilder from ErrorModule.
 */
package com.evdarix.courrierinternationallemag.di.module

import dagger.Module
import dagger.Provides
import fr.torralio.foundation.network.TokenRenewer
import fr.torralio.foundation.network.TokenService
import unnamed.ABTestingDataSource as AbTestingDataSource
import unnamed.AbTestingIdProvider
import unnamed.AppHeadersConfiguration
import unnamed.AppHeadersInterceptor
import unnamed.AuthorizationManager2
import unnamed.DefaultStorageService
import unnamed.ErrorBuilder
import unnamed.AppHeadersConfiguration as HeadersConfiguration
import okhttp3.OkHttpClient as HttpClient
import unnamed.ConfigSource as KeyValueStore
import unnamed.NetworkConfiguration2
import unnamed.NetworkConfigurationImpl
import unnamed.NetworkInterceptor

@Module
class NetworkModule {

    /**
     * AbTestingIdProvider keeps its data in DefaultStorageService, which is SharedPreferencesStore
     * through DeviceStorageModule.
     */
    @Provides
    fun provideNetworkStorage(defaultStorageService: DefaultStorageService): AbTestingDataSource =
        AbTestingIdProvider(defaultStorageService)

    @Provides
    fun provideAppHeadersConfiguration(appHeadersConfiguration: AppHeadersConfiguration): HeadersConfiguration =
        appHeadersConfiguration

    /**
     * Combines the headers configuration with the ConfigSource binding, imported here as
     * KeyValueStore, in a new AppHeadersInterceptor per request.
     */
    @Provides
    fun provideHeadersInterceptor(
        appHeadersConfiguration: AppHeadersConfiguration,
        userInterceptorService: KeyValueStore
    ): AppHeadersInterceptor = AppHeadersInterceptor(appHeadersConfiguration, userInterceptorService)

    @Provides
    fun provideNetworkClient(
        configuration: NetworkConfiguration2,
        tokenService: TokenService,
        errorBuilderHelper: ErrorBuilder
    ): AuthorizationManager2 =
        TokenRenewer(configuration, tokenService, errorBuilderHelper)

    @Provides
    fun provideNetworkConfiguration(configurationImpl: NetworkConfigurationImpl): NetworkConfiguration2 =
        configurationImpl

    @Provides
    fun provideHttpLogger(): NetworkInterceptor = NetworkInterceptor()

    /**
     * Each call creates a new default OkHttpClient and returns its newBuilder(), so callers start
     * from default settings and can add interceptors before build().
     */
    @Provides
    fun provideOkHttpClientBuilder(): HttpClient.Builder = HttpClient().newBuilder()
}
