/*
 * Supplies a ConfNetworkFetcher on request: get reads a NetworkConfiguration and a
 * NetworkBuilderService from the two injected providers, in that order, hands both to the module's
 * provideNetworkService and returns the result.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;

public final class ConfNetworkProvider implements Factory {

    public final ConfNetworkModule module;
    public final Provider2<NetworkConfiguration> configurationProvider;
    public final Provider2 builderServiceProvider;

    public ConfNetworkProvider(ConfNetworkModule module, Provider2 configurationProvider, Provider2 builderServiceProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.builderServiceProvider = builderServiceProvider;
    }

    @Override
    public final Object get() {
        NetworkConfiguration networkConfiguration = configurationProvider.get();
        // The builder provider is raw, so its value is cast here; an object of another type throws
        // ClassCastException.
        NetworkBuilderService networkBuilderService = (NetworkBuilderService) builderServiceProvider.get();
        ConfNetworkFetcher fetcher = module.provideNetworkService(networkConfiguration, networkBuilderService);
        Preconditions.checkNotNull(fetcher);
        return fetcher;
    }
}
