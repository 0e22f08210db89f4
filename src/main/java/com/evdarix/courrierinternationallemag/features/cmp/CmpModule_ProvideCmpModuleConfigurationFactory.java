/*
 * Exposes the app's CriCmpModuleConfiguration as a CmpModuleConfiguration by routing it through
 * CmpModule.provideCmpModuleConfiguration. The data source, display helper and network data source
 * factories in this package all take a CmpModuleConfiguration, which is the type this factory
 * returns. get() resolves the input per call, and the static method applies the null check.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleConfiguration;

import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpModuleConfigurationFactory implements Factory {
  private final CmpModule module;

  private final Provider<CriCmpModuleConfiguration> cmpModuleConfigurationProvider;

  public CmpModule_ProvideCmpModuleConfigurationFactory(CmpModule module,
      Provider<CriCmpModuleConfiguration> cmpModuleConfigurationProvider) {
    this.module = module;
    this.cmpModuleConfigurationProvider = cmpModuleConfigurationProvider;
  }

  @Override
  public CmpModuleConfiguration get() {
    return provideCmpModuleConfiguration(module, cmpModuleConfigurationProvider.get());
  }

  public static CmpModule_ProvideCmpModuleConfigurationFactory create(CmpModule module,
      Provider<CriCmpModuleConfiguration> cmpModuleConfigurationProvider) {
    return new CmpModule_ProvideCmpModuleConfigurationFactory(module, cmpModuleConfigurationProvider);
  }

  public static CmpModuleConfiguration provideCmpModuleConfiguration(CmpModule instance,
      CriCmpModuleConfiguration cmpModuleConfiguration) {
    CmpModuleConfiguration provided = instance.provideCmpModuleConfiguration(cmpModuleConfiguration);
    // A null from the module method raises a NullPointerException here, before any consumer
    // receives it.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
