/*
 * Provider factory shared by two bindings, where the id fixed at construction picks which module
 * method get calls and what the module and dependency are cast to. Id 0 builds a saved-state
 * repository from a bundle store, and every other id builds an ads activity callback.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

public final class ModuleProvider8 implements Factory {

    public final int providerId;
    public final Provider2 provider;

    public final Object module;

    public ModuleProvider8(Object obj, Provider2 provider2, int i) {
        this.providerId = i;
        this.module = obj;
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        // The casts are unchecked, so a module or provider that doesn't match the id fails with
        // ClassCastException on the first get.
        switch (providerId) {
            case 0:
                BundleStateStore bundleStateStore = (BundleStateStore) provider.get();
                AppModule appModule = (AppModule) module;
                StateSaver repository = appModule.provideSavedInstanceDataRepository(bundleStateStore);
                // A null from the module method throws here, so get never returns null.
                Preconditions.checkNotNullFromProvides(repository);
                return repository;
            default:
                GoogleAdsActivityCallbackImpl adsDependency = (GoogleAdsActivityCallbackImpl) provider.get();
                GoogleAdsModule googleAdsModule = (GoogleAdsModule) module;
                AdsActivityCallback callback = googleAdsModule.provideGoogleAdsCallback(adsDependency);
                Preconditions.checkNotNullFromProvides(callback);
                return callback;
        }
    }
}
