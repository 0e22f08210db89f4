package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;

/**
 * Provider of the component graph that hands out the provideNetworkService binding of
 * ConfNetworkModule, built on each get().
 */
public final class ConfNetworkFetcherFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ConfNetworkFetcherFactory(ConfNetworkModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((ConfNetworkModule) arg0).provideNetworkService((NetworkConfiguration) ((Provider2) arg1).get(), (NetworkBuilderService) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
