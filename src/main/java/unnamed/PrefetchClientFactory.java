/*
 * get() resolves a RequestConfiguration from the provider and passes it to the module's
 * provideNetworkConfiguration. The result goes through checkNotNullFromProvides, which throws on
 * null, and each call goes through the module again with nothing cached.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;

/**
 * Provider of the component graph that hands out the provideNetworkConfiguration binding of
 * PrefetchModule, built on each get().
 */
public final class PrefetchClientFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public PrefetchClientFactory(PrefetchModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((PrefetchModule) arg0).provideNetworkConfiguration((RequestConfiguration) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
