package unnamed;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;

public final class ConfNetworkProvider2 implements InstanceFactory {
  public final ConfNetworkModule module;

  public final ParamsProvider paramsProvider;

  public ConfNetworkProvider2(ConfNetworkModule module, ParamsProvider paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  /**
   * Reads params at each call, so every configuration is built from the params current at that
   * moment.
   */
  @Override
  public Object get() {
    ConfParams params = (ConfParams) paramsProvider.get();
    NetworkConfiguration configuration = module.provideNetworkConfiguration(params);
    NullChecks.checkNotNull(configuration);
    return configuration;
  }
}
