/*
 * Provides the network client on each get. It fetches a configuration, a TokenService and a
 * Consentable from its providers and passes them to the module.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

import fr.torralio.foundation.network.TokenService;

public final class NetworkServiceFactory implements Factory {
    public final NetworkModule module;
    public final Factory clientProvider;
    /**
     * Despite its name, this supplies the TokenService argument.
     */
    public final Provider2<TokenService> executorProvider;
    public final Provider2<Consentable> serviceProvider;

    public NetworkServiceFactory(NetworkModule networkModule,
                                 Factory factory, Provider2 provider2, Provider2 provider22) {
        this.module = networkModule;
        this.clientProvider = factory;
        this.executorProvider = provider2;
        this.serviceProvider = provider22;
    }

    @Override
    public final Object get() {
        // The client provider is untyped, so its result is cast to NetworkConfiguration2; any
        // other type throws ClassCastException.
        NetworkConfiguration2 networkConfiguration =
                (NetworkConfiguration2) this.clientProvider.get();
        TokenService tokenService = executorProvider.get();
        Consentable errorBuilder = serviceProvider.get();
        AuthorizationManager2 client =
                module.provideNetworkClient(networkConfiguration, tokenService, errorBuilder);
        // A null client from the module fails here.
        Preconditions.checkNotNull(client);
        return client;
    }
}
