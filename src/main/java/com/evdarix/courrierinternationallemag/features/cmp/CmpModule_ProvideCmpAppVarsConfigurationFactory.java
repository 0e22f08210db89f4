/*
 * Turns a CriCmpAppVarsConfiguration into the CmpAppVarsConfiguration that CmpModule exposes, by
 * passing it to the module's provideCmpAppVarsConfiguration. get() takes the input from its
 * provider on every call and hands it to the static method. Callers that already hold the input
 * can call that static method directly.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpAppVarsConfiguration;

import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpAppVarsConfigurationFactory implements Factory {
  private final CmpModule module;

  private final Provider<CriCmpAppVarsConfiguration> cmpAppVarsConfigurationProvider;

  public CmpModule_ProvideCmpAppVarsConfigurationFactory(CmpModule module,
      Provider<CriCmpAppVarsConfiguration> cmpAppVarsConfigurationProvider) {
    this.module = module;
    this.cmpAppVarsConfigurationProvider = cmpAppVarsConfigurationProvider;
  }

  @Override
  public CmpAppVarsConfiguration get() {
    return provideCmpAppVarsConfiguration(module, cmpAppVarsConfigurationProvider.get());
  }

  public static CmpModule_ProvideCmpAppVarsConfigurationFactory create(CmpModule module,
      Provider<CriCmpAppVarsConfiguration> cmpAppVarsConfigurationProvider) {
    // create and the constructor only store the references, and nothing is resolved until get()
    // runs.
    return new CmpModule_ProvideCmpAppVarsConfigurationFactory(module, cmpAppVarsConfigurationProvider);
  }

  public static CmpAppVarsConfiguration provideCmpAppVarsConfiguration(CmpModule instance,
      CriCmpAppVarsConfiguration cmpAppVarsConfiguration) {
    CmpAppVarsConfiguration provided = instance.provideCmpAppVarsConfiguration(cmpAppVarsConfiguration);
    // Dagger's null check throws a NullPointerException if the module method returns null, so the
    // failure shows up here instead of in a later consumer.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
