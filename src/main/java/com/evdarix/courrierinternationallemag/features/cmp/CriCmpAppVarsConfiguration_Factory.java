/*
 * Creates CriCmpAppVarsConfiguration directly through its constructor from an
 * AppVarsConfiguration. There is no module step and no null check on the result. The app vars
 * configuration factory takes this object and converts it to CmpAppVarsConfiguration.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.AppVarsConfiguration;
import unnamed.Factory;
import dagger.internal.Provider;

public final class CriCmpAppVarsConfiguration_Factory implements Factory {
  private final Provider<AppVarsConfiguration> baseApplicationVarsServiceProvider;

  public CriCmpAppVarsConfiguration_Factory(
      Provider<AppVarsConfiguration> baseApplicationVarsServiceProvider) {
    this.baseApplicationVarsServiceProvider = baseApplicationVarsServiceProvider;
  }

  @Override
  public CriCmpAppVarsConfiguration get() {
    return newInstance(baseApplicationVarsServiceProvider.get());
  }

  public static CriCmpAppVarsConfiguration_Factory create(
      Provider<AppVarsConfiguration> baseApplicationVarsServiceProvider) {
    return new CriCmpAppVarsConfiguration_Factory(baseApplicationVarsServiceProvider);
  }

  public static CriCmpAppVarsConfiguration newInstance(
      AppVarsConfiguration baseApplicationVarsService) {
    // A new instance is built on every call, so a single shared instance can only come from
    // scoping applied around this factory.
    return new CriCmpAppVarsConfiguration(baseApplicationVarsService);
  }
}
