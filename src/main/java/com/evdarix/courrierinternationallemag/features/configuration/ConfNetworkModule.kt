/*
 * Builds the HTTP stack for fetching configuration under the "conf" qualifier: the ApiClientConfig
 * imported as NetworkConfigurationImpl becomes the NetworkConfiguration, NetworkClientFactory
 * combines it with the injected OkHttpClient.Builder and NetworkInterceptor, and
 * ConfNetworkFetcher receives both and serves ConfModule's remote source. The qualifier keeps
 * these apart from other unqualified NetworkConfiguration or NetworkBuilderService bindings.
 */
package com.evdarix.courrierinternationallemag.features.configuration

import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.ConfNetworkFetcher
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.ApiClientConfig as NetworkConfigurationImpl
import unnamed.NetworkInterceptor
import okhttp3.OkHttpClient

@Module
class ConfNetworkModule {
    @Provides
    @Named("conf")
    fun provideNetworkConfiguration(
        networkConfiguration: NetworkConfigurationImpl
    ): NetworkConfiguration = networkConfiguration

    /**
     * Unqualified and unscoped, so each injection of ConfNetworkFetcher gets a new instance.
     */
    @Provides
    fun provideNetworkService(
        @Named("conf") confNetworkConfiguration: NetworkConfiguration,
        @Named("conf") confNetworkBuilderService: NetworkBuilderService
    ) = ConfNetworkFetcher(
        confNetworkConfiguration = confNetworkConfiguration,
        confNetworkBuilderService = confNetworkBuilderService
    )

    @Provides
    @Named("conf")
    fun provideNetworkBuilderService(
        @Named("conf") networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.Builder,
        networkInterceptor: NetworkInterceptor,
    ): NetworkBuilderService = NetworkClientFactory(
        networkConfiguration = networkConfiguration,
        okHttpClientBuilder = client,
        networkInterceptor = networkInterceptor
    )
}
