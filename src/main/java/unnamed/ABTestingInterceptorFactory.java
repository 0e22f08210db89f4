/*
 * get() passes the AppHeadersConfiguration from the provider in arg1 to the NetworkModule in arg0
 * and returns what provideAppHeadersConfiguration makes, calling it again on every get().
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideAppHeadersConfiguration binding of NetworkModule.
 */
public final class ABTestingInterceptorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ABTestingInterceptorFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        // Both fields are typed Object, so a module or provider of the wrong type fails only here,
        // with ClassCastException.
        Object provided = ((NetworkModule) arg0).provideAppHeadersConfiguration((AppHeadersConfiguration) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
