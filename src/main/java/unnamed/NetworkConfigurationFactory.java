/*
 * Supplies a new ApiClientConfig on each get(), built from the Context of the provider in arg0 and
 * the AppHeadersInterceptor of the provider in arg2.
 */
package unnamed;

import android.content.Context;
import okhttp3.Cache;

/**
 * Provider of the component graph that hands out a new ApiClientConfig, built on each
 * get().
 */
public final class NetworkConfigurationFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public NetworkConfigurationFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // ApiClientConfig has no HTTP cache of its own
        return new ApiClientConfig((Context) ((Provider2) arg0).get(), (AppHeadersInterceptor) ((Provider2) arg2).get());
    }
}
