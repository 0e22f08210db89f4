/*
 * The NetworkModule sits in arg0 and providers of its inputs sit in arg1 to arg3. Each get() asks
 * every provider again and builds a new client.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;
import fr.torralio.foundation.network.TokenService;

/**
 * Provider of the component graph that hands out the provideNetworkClient binding of
 * NetworkModule, built on each get().
 */
public final class AuthenticatedClientFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public AuthenticatedClientFactory(NetworkModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        // Provider order matters: arg1 must yield the NetworkConfiguration2, arg2 the TokenService
        // and arg3 the Consentable, or a cast fails. A null client throws a NullPointerException.
        Object provided = ((NetworkModule) arg0).provideNetworkClient((NetworkConfiguration2) ((Provider2) arg1).get(), (TokenService) ((Provider2) arg2).get(), (Consentable) ((Provider2) arg3).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
