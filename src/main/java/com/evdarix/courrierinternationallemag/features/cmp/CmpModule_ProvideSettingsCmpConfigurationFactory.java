/*
 * Derives the SettingsCmpConfiguration from a CmpService by calling
 * CmpModule.provideSettingsCmpConfiguration. It takes the same CmpService type as the display
 * helper factory, so both depend on one service binding. get() resolves the service per call, and
 * the static method checks the module's result for null.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.CmpService;
import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import unnamed.SettingsCmpConfiguration;

public final class CmpModule_ProvideSettingsCmpConfigurationFactory implements Factory {
  private final CmpModule module;

  private final Provider<CmpService> cmpServiceProvider;

  public CmpModule_ProvideSettingsCmpConfigurationFactory(CmpModule module,
      Provider<CmpService> cmpServiceProvider) {
    this.module = module;
    this.cmpServiceProvider = cmpServiceProvider;
  }

  @Override
  public SettingsCmpConfiguration get() {
    return provideSettingsCmpConfiguration(module, cmpServiceProvider.get());
  }

  public static CmpModule_ProvideSettingsCmpConfigurationFactory create(CmpModule module,
      Provider<CmpService> cmpServiceProvider) {
    return new CmpModule_ProvideSettingsCmpConfigurationFactory(module, cmpServiceProvider);
  }

  public static SettingsCmpConfiguration provideSettingsCmpConfiguration(CmpModule instance,
      CmpService cmpService) {
    SettingsCmpConfiguration provided = instance.provideSettingsCmpConfiguration(cmpService);
    // Throws a NullPointerException when the module produces no settings configuration.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
