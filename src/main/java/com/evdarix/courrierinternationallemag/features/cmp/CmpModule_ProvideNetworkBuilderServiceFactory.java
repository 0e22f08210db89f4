/*
 * Produces the NetworkBuilderService by combining a NetworkConfiguration, an OkHttpClient.Builder
 * and a NetworkInterceptor in CmpModule.provideNetworkBuilderService. The NetworkConfiguration
 * input is the type the network configuration factory returns. The service built here is what the
 * CMP network data source factory consumes. get() resolves the three inputs in declaration order
 * and routes them through the static method, which also requires a non-null result.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.Factory;
import unnamed.NetworkBuilderService;
import unnamed.NetworkConfiguration;
import unnamed.NetworkInterceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideNetworkBuilderServiceFactory implements Factory {
  private final CmpModule module;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  /**
   * Provides an OkHttpClient.Builder rather than a built client, so the module receives a builder
   * that can still be configured before a client is built from it.
   */
  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<NetworkInterceptor> networkInterceptorProvider;

  public CmpModule_ProvideNetworkBuilderServiceFactory(CmpModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<OkHttpClient.Builder> clientProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    this.module = module;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.clientProvider = clientProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  @Override
  public NetworkBuilderService get() {
    // Each call asks all three providers again. The static method below can be used directly when
    // the inputs are already at hand.
    return provideNetworkBuilderService(module, networkConfigurationProvider.get(), clientProvider.get(), networkInterceptorProvider.get());
  }

  public static CmpModule_ProvideNetworkBuilderServiceFactory create(CmpModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<OkHttpClient.Builder> clientProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    return new CmpModule_ProvideNetworkBuilderServiceFactory(module, networkConfigurationProvider, clientProvider, networkInterceptorProvider);
  }

  public static NetworkBuilderService provideNetworkBuilderService(CmpModule instance,
      NetworkConfiguration networkConfiguration, OkHttpClient.Builder client,
      NetworkInterceptor networkInterceptor) {
    NetworkBuilderService provided = instance.provideNetworkBuilderService(networkConfiguration, client, networkInterceptor);
    // A null service raises a NullPointerException rather than reaching the data source factory.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
