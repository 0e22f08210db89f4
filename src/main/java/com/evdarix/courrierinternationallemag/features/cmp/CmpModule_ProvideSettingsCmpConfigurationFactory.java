package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.AnalyticsTracker2;
import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;
import unnamed.SettingsCmpConfiguration;

/**
 * Derives the SettingsCmpConfiguration from the AnalyticsTracker2 that provideCmpService builds.
 */
public final class CmpModule_ProvideSettingsCmpConfigurationFactory implements Factory {
  private final CmpModule module;

  private final Provider<AnalyticsTracker2> cmpServiceProvider;

  public CmpModule_ProvideSettingsCmpConfigurationFactory(CmpModule module,
      Provider<AnalyticsTracker2> cmpServiceProvider) {
    this.module = module;
    this.cmpServiceProvider = cmpServiceProvider;
  }

  @Override
  public SettingsCmpConfiguration get() {
    // Resolving the service provider here can pull in the whole service and data source chain.
    return provideSettingsCmpConfiguration(module, cmpServiceProvider.get());
  }

  public static CmpModule_ProvideSettingsCmpConfigurationFactory create(CmpModule module,
      Provider<AnalyticsTracker2> cmpServiceProvider) {
    return new CmpModule_ProvideSettingsCmpConfigurationFactory(module, cmpServiceProvider);
  }

  public static SettingsCmpConfiguration provideSettingsCmpConfiguration(CmpModule instance,
      AnalyticsTracker2 cmpService) {
    SettingsCmpConfiguration provided = instance.provideSettingsCmpConfiguration(cmpService);
    // A null from the module method throws here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
