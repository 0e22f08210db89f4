package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;

/**
 * Provider of the component graph that hands out the provideNetworkConfiguration binding of
 * ConfNetworkModule, built on each get().
 */
public final class ConfNetworkConfigurationFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ConfNetworkConfigurationFactory(ConfNetworkModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((ConfNetworkModule) arg0).provideNetworkConfiguration((ApiClientConfig) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
