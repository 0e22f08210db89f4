/*
 * Unlike its neighbours, it keeps typed providers and a typed module, so no casts are needed. Each
 * get asks both providers again before calling the module.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;

/**
 * Builds the configuration storage from a fresh fetcher and parser on each get.
 */
public final class ConfRepositoryFactory implements DependencyFactory {
    /**
     * Holds the parser provider given to the constructor as parserProvider.
     */
    public final Provider2<ConfigParser<Configuration>> configurationProvider;
    public final ConfModule confModule;
    public final Provider2<ConfNetworkFetcher> fetcherProvider;

    public ConfRepositoryFactory(ConfModule confModule, Provider2<ConfNetworkFetcher> fetcherProvider, Provider2<ConfigParser<Configuration>> parserProvider) {
        this.confModule = confModule;
        this.fetcherProvider = fetcherProvider;
        this.configurationProvider = parserProvider;
    }

    @Override
    public final Object get() {
        // The fetcher and the parser are taken first, then passed to provideConfServiceRepository
        // in that order.
        ConfNetworkFetcher confNetworkFetcher = this.fetcherProvider.get();
        ConfigParser<Configuration> configParser = this.configurationProvider.get();
        ConfigStorage<Configuration> storage = this.confModule.provideConfServiceRepository(confNetworkFetcher, configParser);
        // Fails fast if the module returns null rather than handing null to dependents.
        ProvidedChecks.requireProvided(storage);
        return storage;
    }
}
