/*
 * One class serves two bindings: get() reads the id on every call and casts the two slots to the
 * types that case needs.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new GoogleAdsConsent; 1: the provideAccountManager binding of UserServiceModule.
 */
public final class AdsLoaderFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public AdsLoaderFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    /**
     * Used for case 1, where arg0 is the module instance itself and not a provider.
     */
    public AdsLoaderFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                return new GoogleAdsConsent((GoogleAdsConfiguration) ((Provider2) arg0).get(), (AdsPreferences) ((Provider2) arg1).get());
            }
            case 1: {
                // Dagger's check throws when the module returns null, so this case never returns
                // null.
                Object provided = ((UserServiceModule) arg0).provideAccountManager((Context) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // No binding matches any other id, so get() throws instead of returning null.
                throw new AssertionError(this.id);
        }
    }
}
