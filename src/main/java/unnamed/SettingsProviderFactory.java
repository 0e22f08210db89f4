/*
 * Serves two bindings. When arg0 is a PrefetchModule, get() asks it for the prefetch directory
 * using the Context from arg1 and checks the result for null. Otherwise both arguments are
 * providers, and a new ContactDataConfigurationImpl is built from them on every call.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1 (module constructor): the providePrefetchDirectory binding of PrefetchModule.
 */
public final class SettingsProviderFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    /**
     * Passing two Provider2 values selects this overload rather than the Object one.
     */
    public SettingsProviderFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public SettingsProviderFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /**
     * The branch follows arg0's runtime type, not the constructor that ran. Anything that is not a
     * PrefetchModule must be a Provider2, or the cast in get() throws.
     */
    @Override
    public final Object get() {
        // The (Provider2, Provider2) constructor: the ContactDataConfigurationImpl binding (device info, user info service).
        if (!(arg0 instanceof PrefetchModule)) return new ContactDataConfigurationImpl((DeviceInfo) ((Provider2) arg0).get(), (UserInfoService) ((Provider2) arg1).get());
        Object provided = ((PrefetchModule) arg0).providePrefetchDirectory((Context) ((Provider2) arg1).get());
        // A null directory from the module throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
