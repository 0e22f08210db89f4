/*
 * Factory whose get builds a NetworkConfiguration by taking an ApiClientConfig from the injected
 * provider and passing it to the module. A null result fails checkNotNull instead of being
 * returned.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;

public final class ConfNetworkProvider2 implements Factory {
  public final ConfNetworkModule module;

  public final Provider2 paramsProvider;

  public ConfNetworkProvider2(ConfNetworkModule module, Provider2 paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Object get() {
    ApiClientConfig params = (ApiClientConfig) paramsProvider.get();
    NetworkConfiguration configuration = module.provideNetworkConfiguration(params);
    Preconditions.checkNotNull(configuration);
    return configuration;
  }
}
