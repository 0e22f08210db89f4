/*
 * Builds the CmpRepository binding from four inputs: the module configuration, a Consentable, a
 * NetworkBuilderService and a Moshi instance. get() resolves them in that order and passes them to
 * the static provideCmpNetworkDataSource, which calls CmpModule.provideCmpNetworkDataSource and
 * refuses a null result. The NetworkBuilderService input is the type the network builder service
 * factory returns, and that factory starts from the mapped NetworkConfiguration. This puts the
 * repository at the end of that network chain.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleConfiguration;

import unnamed.CmpRepository;
import unnamed.Consentable;
import unnamed.Factory;
import com.squareup.moshi.Moshi;
import unnamed.NetworkBuilderService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpNetworkDataSourceFactory implements Factory {
  private final CmpModule module;

  private final Provider<CmpModuleConfiguration> moduleConfigurationProvider;

  /**
   * Supplies the Consentable that the module receives as its errorBuilder argument.
   */
  private final Provider<Consentable> errorBuilderProvider;

  private final Provider<NetworkBuilderService> networkBuilderServiceProvider;

  private final Provider<Moshi> moshiProvider;

  public CmpModule_ProvideCmpNetworkDataSourceFactory(CmpModule module,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<Consentable> errorBuilderProvider,
      Provider<NetworkBuilderService> networkBuilderServiceProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moduleConfigurationProvider = moduleConfigurationProvider;
    this.errorBuilderProvider = errorBuilderProvider;
    this.networkBuilderServiceProvider = networkBuilderServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CmpRepository get() {
    // All four providers are queried on each call, in parameter order. If an earlier provider
    // throws, the later ones, ending with Moshi, are never resolved.
    return provideCmpNetworkDataSource(module, moduleConfigurationProvider.get(), errorBuilderProvider.get(), networkBuilderServiceProvider.get(), moshiProvider.get());
  }

  public static CmpModule_ProvideCmpNetworkDataSourceFactory create(CmpModule module,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<Consentable> errorBuilderProvider,
      Provider<NetworkBuilderService> networkBuilderServiceProvider,
      Provider<Moshi> moshiProvider) {
    return new CmpModule_ProvideCmpNetworkDataSourceFactory(module, moduleConfigurationProvider, errorBuilderProvider, networkBuilderServiceProvider, moshiProvider);
  }

  public static CmpRepository provideCmpNetworkDataSource(CmpModule instance,
      CmpModuleConfiguration moduleConfiguration, Consentable errorBuilder,
      NetworkBuilderService networkBuilderService, Moshi moshi) {
    CmpRepository provided = instance.provideCmpNetworkDataSource(moduleConfiguration, errorBuilder, networkBuilderService, moshi);
    // Throws a NullPointerException if the module returns no repository.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
