/*
 * Supplies the ConsentStorage binding by passing a CmpModuleConfiguration and a
 * DefaultStorageService to CmpModule.provideCmpDataSource. get() and the static
 * provideCmpDataSource follow one path: get() resolves both inputs, then the static method asks
 * the module for the storage and checks that the result is not null.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleConfiguration;

import unnamed.ConsentStorage;
import unnamed.DefaultStorageService;
import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the ConsentStorage from the module configuration and the default storage service. Both are
 * fetched fresh on each get(), so any sharing depends on how those providers are scoped.
 */
public final class CmpModule_ProvideCmpDataSourceFactory implements Factory {
  private final CmpModule module;

  private final Provider<CmpModuleConfiguration> moduleConfigurationProvider;

  private final Provider<DefaultStorageService> defaultStorageServiceProvider;

  public CmpModule_ProvideCmpDataSourceFactory(CmpModule module,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<DefaultStorageService> defaultStorageServiceProvider) {
    this.module = module;
    this.moduleConfigurationProvider = moduleConfigurationProvider;
    this.defaultStorageServiceProvider = defaultStorageServiceProvider;
  }

  @Override
  public ConsentStorage get() {
    // The configuration is resolved before the storage service, in argument order. If either
    // provider throws, the call stops before the module is reached.
    return provideCmpDataSource(module, moduleConfigurationProvider.get(), defaultStorageServiceProvider.get());
  }

  public static CmpModule_ProvideCmpDataSourceFactory create(CmpModule module,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<DefaultStorageService> defaultStorageServiceProvider) {
    return new CmpModule_ProvideCmpDataSourceFactory(module, moduleConfigurationProvider, defaultStorageServiceProvider);
  }

  public static ConsentStorage provideCmpDataSource(CmpModule instance,
      CmpModuleConfiguration moduleConfiguration, DefaultStorageService defaultStorageService) {
    ConsentStorage provided = instance.provideCmpDataSource(moduleConfiguration, defaultStorageService);
    // Throws a NullPointerException if the module returns null, so this binding only ever hands
    // out a non-null ConsentStorage.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
