/*
 * Asks the module for the network builder service on every get(). It passes the network
 * configuration, an OkHttp client builder and the network interceptor, each read afresh from its
 * provider in that order.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;
import okhttp3.OkHttpClient;

/**
 * Provider of the component graph that hands out the provideNetworkBuilderService binding of
 * PrefetchModule, built on each get().
 */
public final class PrefetchNetworkServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public PrefetchNetworkServiceFactory(PrefetchModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((PrefetchModule) arg0).provideNetworkBuilderService((NetworkConfiguration) ((Provider2) arg1).get(), (OkHttpClient.Builder) ((Provider2) arg2).get(), (NetworkInterceptor) ((Provider2) arg3).get());
        // A null from the module throws here instead of being handed to the graph.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
