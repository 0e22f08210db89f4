/*
 * Asks the module for the prefetch manager on every get(). It passes the configuration manager,
 * the analytics callbacks and the void callback, each taken afresh from its provider in that
 * order.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;
import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out the providePrefetchManager binding of
 * PrefetchModule, built on each get().
 */
public final class PrefetchManagerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public PrefetchManagerFactory(PrefetchModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((PrefetchModule) arg0).providePrefetchManager((ConfManager) ((Provider2) arg1).get(), (AnalyticsCallbacks) ((Provider2) arg2).get(), (VoidCallback) ((Provider2) arg3).get());
        // A null from the module throws here, so it never reaches the graph.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
