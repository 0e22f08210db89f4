/*
 * Produces the CmpManagerContract binding from three inputs: a CmpService, a
 * CmpModuleConfiguration and a CmpModuleNavigator. get() resolves each input from its provider in
 * that order and passes them to the static provideCmpDisplayHelper. That method delegates to
 * CmpModule.provideCmpDisplayHelper and rejects a null result. All three input types are ones that
 * other factories in this package return, so this factory sits downstream of them.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleConfiguration;
import fr.torralio.cmp.CmpModuleNavigator;

import unnamed.CmpService;
import unnamed.CmpManagerContract;
import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpDisplayHelperFactory implements Factory {
  private final CmpModule module;

  private final Provider<CmpService> serviceProvider;

  private final Provider<CmpModuleConfiguration> moduleConfigurationProvider;

  private final Provider<CmpModuleNavigator> cmpModuleNavigatorProvider;

  public CmpModule_ProvideCmpDisplayHelperFactory(CmpModule module,
      Provider<CmpService> serviceProvider,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<CmpModuleNavigator> cmpModuleNavigatorProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.moduleConfigurationProvider = moduleConfigurationProvider;
    this.cmpModuleNavigatorProvider = cmpModuleNavigatorProvider;
  }

  @Override
  public CmpManagerContract get() {
    // Each call resolves all three providers again. Whether the helper shares a service or
    // navigator with other consumers depends on how those bindings are scoped.
    return provideCmpDisplayHelper(module, serviceProvider.get(), moduleConfigurationProvider.get(), cmpModuleNavigatorProvider.get());
  }

  public static CmpModule_ProvideCmpDisplayHelperFactory create(CmpModule module,
      Provider<CmpService> serviceProvider,
      Provider<CmpModuleConfiguration> moduleConfigurationProvider,
      Provider<CmpModuleNavigator> cmpModuleNavigatorProvider) {
    return new CmpModule_ProvideCmpDisplayHelperFactory(module, serviceProvider, moduleConfigurationProvider, cmpModuleNavigatorProvider);
  }

  public static CmpManagerContract provideCmpDisplayHelper(CmpModule instance,
      CmpService service, CmpModuleConfiguration moduleConfiguration,
      CmpModuleNavigator cmpModuleNavigator) {
    CmpManagerContract provided = instance.provideCmpDisplayHelper(service, moduleConfiguration, cmpModuleNavigator);
    // Throws a NullPointerException if the module yields null instead of a CmpManagerContract.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
