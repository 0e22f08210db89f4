/*
 * get() reads id on every call, so arg0 must match it. It must be a Provider2 for 4 and an
 * AppModule for 0; otherwise the cast fails when get() runs.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 4: a new WebViewPool; 0: the provideClock binding of AppModule.
 */
public final class AppLaunchStorageFactory implements Factory {
    public final Object arg0;
    /**
     * Any value other than 0 or 4 makes get() throw an AssertionError carrying the id.
     */
    public final int id;

    public AppLaunchStorageFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    public AppLaunchStorageFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 4: {
                // A new pool is built on each call, with the configuration read from the provider
                // at that moment.
                return new WebViewPool((WebviewServiceConfiguration) ((Provider2) arg0).get());
            }
            case 0: {
                Object provided = ((AppModule) arg0).provideClock();
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
