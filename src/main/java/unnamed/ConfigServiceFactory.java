/*
 * Builds a NetworkBuilderService on each get. It pulls the configuration, an OkHttp client builder
 * and an interceptor from their providers and passes them to the module's provide method.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;
import okhttp3.OkHttpClient;

public final class ConfigServiceFactory implements Factory {
    public final ConfNetworkModule module;
    public final Provider2<NetworkConfiguration> configProvider;
    public final Provider2<OkHttpClient.Builder> clientBuilderProvider;
    public final Factory interceptorProvider;

    public ConfigServiceFactory(ConfNetworkModule confNetworkModule, Provider2 provider2, Provider2
            provider22, Factory factory) {
        this.module = confNetworkModule;
        this.configProvider = provider2;
        this.clientBuilderProvider = provider22;
        this.interceptorProvider = factory;
    }


    @Override
    public final Object get() {
        NetworkConfiguration networkConfiguration = this.configProvider.get();
        OkHttpClient.Builder okHttpClientBuilder = this.clientBuilderProvider.get();
        // The interceptor provider is untyped, so its result is cast; anything other than a
        // NetworkInterceptor throws ClassCastException here.
        NetworkInterceptor networkInterceptor =
                (NetworkInterceptor) this.interceptorProvider.get();
        NetworkBuilderService networkBuilderService =
                module.provideNetworkBuilderService(networkConfiguration, okHttpClientBuilder,
                        networkInterceptor);
        // A null from the module fails here with an exception instead of being handed to
        // dependents.
        Preconditions.checkNotNull(networkBuilderService);
        return networkBuilderService;
    }
}
