/*
 * Maps the app's CriCmpNetworkConfiguration onto the NetworkConfiguration type through
 * CmpModule.provideCmpNetworkConfiguration. NetworkConfiguration is the first input of the network
 * builder service factory, so whatever the module maps here reaches the HTTP setup built there.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.Factory;
import unnamed.NetworkConfiguration;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpNetworkConfigurationFactory implements Factory {
  private final CmpModule module;

  private final Provider<CriCmpNetworkConfiguration> cmpNetworkConfigurationProvider;

  public CmpModule_ProvideCmpNetworkConfigurationFactory(CmpModule module,
      Provider<CriCmpNetworkConfiguration> cmpNetworkConfigurationProvider) {
    this.module = module;
    this.cmpNetworkConfigurationProvider = cmpNetworkConfigurationProvider;
  }

  @Override
  public NetworkConfiguration get() {
    // The static provideCmpNetworkConfiguration can be called directly with a configuration
    // already in hand. get() only adds the provider lookup in front of it.
    return provideCmpNetworkConfiguration(module, cmpNetworkConfigurationProvider.get());
  }

  public static CmpModule_ProvideCmpNetworkConfigurationFactory create(CmpModule module,
      Provider<CriCmpNetworkConfiguration> cmpNetworkConfigurationProvider) {
    return new CmpModule_ProvideCmpNetworkConfigurationFactory(module, cmpNetworkConfigurationProvider);
  }

  public static NetworkConfiguration provideCmpNetworkConfiguration(CmpModule instance,
      CriCmpNetworkConfiguration criCmpNetworkConfiguration) {
    NetworkConfiguration provided = instance.provideCmpNetworkConfiguration(criCmpNetworkConfiguration);
    // A null mapped configuration throws a NullPointerException instead of being passed on.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
