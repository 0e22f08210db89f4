/*
 * Each get() reads the headers configuration from arg1 and the config source from arg2, passes
 * them to the module's provideHeadersInterceptor, and returns the result. The fields are typed
 * Object and cast on every call, so providers placed in the wrong order fail with a
 * ClassCastException there. A null result makes checkNotNullFromProvides throw.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

/**
 * Provider of the component graph that hands out the provideHeadersInterceptor binding of
 * NetworkModule, built on each get().
 */
public final class HeadersInterceptorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public HeadersInterceptorFactory(NetworkModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((NetworkModule) arg0).provideHeadersInterceptor((AppHeadersConfiguration) ((Provider2) arg1).get(), (ConfigSource) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
