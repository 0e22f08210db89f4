/*
 * Two bindings in one class: the id set at construction picks which module arg0 is cast to and
 * what arg1 must supply, and the module's result is null-checked before it is returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideGoogleAdsPrefs binding of GoogleAdsModule; 1: the provideNetworkConfiguration binding of
 * UserServiceModule.
 */
public final class AdsTargetingFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public AdsTargetingFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Case 0 needs arg0 to be the ads module and arg1 a provider of
                // AdsPreferencesImpl.
                Object provided = ((GoogleAdsModule) arg0).provideGoogleAdsPrefs((AdsPreferencesImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // Case 1 needs arg0 to be the user service module and arg1 a provider of
                // ApiClientConfig.
                Object provided = ((UserServiceModule) arg0).provideNetworkConfiguration((ApiClientConfig) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Ids other than 0 and 1 have no binding, so get() throws.
                throw new AssertionError(this.id);
        }
    }
}
