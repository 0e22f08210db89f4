/*
 * Delegates to UserServiceModule.provideNetworkBuilderService with a network configuration, an
 * OkHttp client builder and a network interceptor, pulled from three providers on each get().
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import okhttp3.OkHttpClient;

/**
 * Provider of the component graph that hands out the provideNetworkBuilderService binding of
 * UserServiceModule, built on each get().
 */
public final class FentenoNetworkFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The module is held directly, not behind a provider, so every get() calls the same module
     * instance.
     */
    public FentenoNetworkFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, UserServiceModule arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((UserServiceModule) arg3).provideNetworkBuilderService((NetworkConfiguration) ((Provider2) arg0).get(), (OkHttpClient.Builder) ((Provider2) arg1).get(), (NetworkInterceptor) ((Provider2) arg2).get());
        // Throws NullPointerException if the module method returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
