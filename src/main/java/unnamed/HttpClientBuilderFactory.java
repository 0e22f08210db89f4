/*
 * Calls the module's builder method on every get() and returns its result only after Dagger's null
 * check. With no other inputs, the only state involved is the module held in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

/**
 * Provider of the component graph that hands out the provideOkHttpClientBuilder binding of
 * NetworkModule, built on each get().
 */
public final class HttpClientBuilderFactory implements Factory {
    public final Object arg0;

    public HttpClientBuilderFactory(NetworkModule arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        Object provided = ((NetworkModule) arg0).provideOkHttpClientBuilder();
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
