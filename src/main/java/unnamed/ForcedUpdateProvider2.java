/*
 * Each get call obtains an AppUpdaterDelegate from the injected provider, passes it to
 * ForcedUpdateModule.provideActivityCallbacks and returns the resulting AppUpdaterHost, throwing
 * if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

public final class ForcedUpdateProvider2 implements Factory {
  public final ForcedUpdateModule module;

  public final Provider2 provider;

  public ForcedUpdateProvider2(ForcedUpdateModule module,
      Provider2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AppUpdaterDelegate appUpdaterDelegate = ((AppUpdaterDelegate) (this.provider.get()));
    AppUpdaterHost appUpdaterHost = this.module.provideActivityCallbacks(appUpdaterDelegate);
    Preconditions.checkNotNullFromProvides(appUpdaterHost);
    return appUpdaterHost;
  }
}
