/*
 * Creates a new ApiClientConfig on each get() from the context provider and the headers
 * interceptor provider.
 */
package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new ApiClientConfig, built on each
 * get().
 */
public final class EmbeddedNetworkFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public EmbeddedNetworkFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Nothing is cached: each call asks both providers again and returns a distinct instance.
     */
    @Override
    public final Object get() {
        // ApiClientConfig takes no user info or cookie jar
        return new ApiClientConfig((Context) ((Provider2) arg0).get(), (AppHeadersInterceptor) ((Provider2) arg1).get());
    }
}
