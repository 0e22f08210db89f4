/*
 * The module is held once, and the two providers are read again on every get(). Each call
 * therefore asks for the client and the Moshi instance anew and passes them to the module, and
 * nothing here keeps the service it returns.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.ServiceNetworkModule;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;

/**
 * Provider of the component graph that hands out the provideUserApiNetworkService binding of
 * ServiceNetworkModule, built on each get().
 */
public final class UserApiNetworkServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public UserApiNetworkServiceFactory(ServiceNetworkModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((ServiceNetworkModule) arg0).provideUserApiNetworkService((OkHttpClient) ((Provider2) arg1).get(), (Moshi) ((Provider2) arg2).get());
        // This throws if the module returned null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
