package com.evdarix.courrierinternationallemag.features.configuration

import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.ConfNetworkFetcher
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.NetworkConfigurationImpl
import unnamed.NetworkInterceptor
import unnamed.OkHttpClient

@Module
class ConfNetworkModule {
    /**
     * The concrete NetworkConfigurationImpl is exposed under a qualifier, so the configuration
     * fetcher never receives an unqualified NetworkConfiguration.
     */
    @Provides
    @Named
    fun provideNetworkConfiguration(
        networkConfiguration: NetworkConfigurationImpl
    ): NetworkConfiguration = networkConfiguration

    /**
     * Both arguments must carry the same qualifiers as their providers here, or Dagger resolves
     * other bindings.
     */
    @Provides
    fun provideNetworkService(
        @Named confNetworkConfiguration: NetworkConfiguration,
        @Named confNetworkBuilderService: NetworkBuilderService
    ) = ConfNetworkFetcher(
        networkConfiguration = confNetworkConfiguration,
        networkBuilderSecondaryService = confNetworkBuilderService
    )

    /**
     * The client factory combines the qualified network configuration with the shared OkHttp
     * builder and a network interceptor.
     */
    @Provides
    @Named
    fun provideNetworkBuilderService(
        @Named networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.OkHttpClientBuilder,
        networkInterceptor: NetworkInterceptor,
    ): NetworkBuilderService = NetworkClientFactory(
        networkConfiguration = networkConfiguration,
        okHttpClient = client,
        networkInterceptor = networkInterceptor
    )
}
