/*
 * Factory that chooses which module provider method to call from the moduleId fixed at
 * construction, and returns its non-null result. The module is cast to the type each id expects,
 * so a mismatched id and module makes get throw ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

import fr.torralio.cmp.di.module.CmpModule;
import fr.torralio.googleads.di.GoogleAdsModule;
import fr.torralio.fenteno.di.FentenoModule;
import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class ModuleFactory implements Factory {
  public final int moduleId;

  public final Object module;

  public ModuleFactory(Object module, int moduleId) {
    this.moduleId = moduleId;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (moduleId) {
      case 0: {
        AppLaunchInfoHelper helper = ((CmpModule) module).provideAppLaunchInfoHelper();
        Preconditions.checkNotNull(helper);
        return helper;
      }
      case 1: {
        InterstitialAdProvider service = ((GoogleAdsModule) module).provideFetcherService();
        Preconditions.checkNotNull(service);
        return service;
      }
      case 2: {
        NetworkInterceptor logger = ((NetworkModule) module).provideHttpLogger();
        Preconditions.checkNotNull(logger);
        return logger;
      }
      case 3: {
        AppLaunchInfoHelper helper = ((FentenoModule) module).provideAppLaunchInfoHelper();
        Preconditions.checkNotNull(helper);
        return helper;
      }
      // Any id other than 0 to 3, negatives included, falls through to the subscription service
      // module.
      default: {
        RemoteSource service = ((SubscriptionServiceModule) module).getSubscriptionAPIService();
        Preconditions.checkNotNull(service);
        return service;
      }
    }
  }
}
