package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleConfiguration;

import unnamed.CoroutinesDispatcherProvider;
import unnamed.CmpService;
import unnamed.ConsentStorage;
import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Returns an AnalyticsTracker2 through provideCmpService, built from the dispatchers, the module
 * configuration and the ConsentStorage. The display helper and settings factories ask for this same
 * type.
 */
public final class CmpModule_ProvideCmpServiceFactory implements Factory {
  private final CmpModule module;

  private final Provider<CoroutinesDispatcherProvider> dispatcherProvider;

  private final Provider<CmpModuleConfiguration> moduleConfigurationProvider;

  private final Provider<ConsentStorage> cmpDataSourceProvider;

  public CmpModule_ProvideCmpServiceFactory(CmpModule module,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<ConsentStorage> cmpDataSourceProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.moduleConfigurationProvider = moduleConfigurationProvider;
    this.cmpDataSourceProvider = cmpDataSourceProvider;
  }

  @Override
  public CmpService get() {
    // The data source is resolved on each call, so a fresh ConsentStorage may be built unless it is
    // scoped.
    return provideCmpService(module, dispatcherProvider.get(), moduleConfigurationProvider.get(), cmpDataSourceProvider.get());
  }

  public static CmpModule_ProvideCmpServiceFactory create(CmpModule module,
      Provider<CoroutinesDispatcherProvider> dispatcherProvider,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<ConsentStorage> cmpDataSourceProvider) {
    return new CmpModule_ProvideCmpServiceFactory(module, dispatcherProvider, moduleConfigurationProvider, cmpDataSourceProvider);
  }

  public static CmpService provideCmpService(CmpModule instance,
      CoroutinesDispatcherProvider dispatcher, CmpModuleConfiguration moduleConfiguration,
      ConsentStorage cmpDataSource) {
    CmpService provided = instance.provideCmpService(dispatcher, moduleConfiguration, cmpDataSource);
    // A null service from the module throws here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
