/*
 * Builds a remote source through the subscription module each time get is called. It first pulls
 * four dependencies from their providers. Nothing is cached, so each get calls all four providers
 * and the module method again.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

import fr.torralio.user.authentication.internal.UserAPINetworkService;

public final class SubscriptionServiceProvider2 implements Factory {
    public final SubscriptionServiceModule module;

    public final Provider2 sessionProvider;

    public final Provider2 configProvider;

    public final Provider2<UserAPINetworkService> networkServiceProvider;

    public final Provider2<Consentable> tokenProvider;

    /**
     * Parameter order is config, network service, session, token, which differs from the field
     * order, so callers must pass providers in this order.
     */
    public SubscriptionServiceProvider2(SubscriptionServiceModule subscriptionServiceModule, Provider2 configProvider, Provider2 networkServiceProvider, Provider2 sessionProvider, Provider2 tokenProvider) {
        this.module = subscriptionServiceModule;
        this.configProvider = configProvider;
        this.networkServiceProvider = networkServiceProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        SubscriptionServiceModule subscriptionServiceModule = this.module;
        ModuleConfiguration privacyConfiguration = (ModuleConfiguration) this.configProvider.get();
        UserAPINetworkService networkService = this.networkServiceProvider.get();
        // The provider held as sessionProvider is cast to WebviewConfig, so a provider of any
        // other type fails here with ClassCastException.
        WebviewConfig webviewConfig = (WebviewConfig) this.sessionProvider.get();
        Consentable tokenProvider = this.tokenProvider.get();
        RemoteSource remoteSource = subscriptionServiceModule.provideReceiptSyncService(privacyConfiguration, networkService, webviewConfig, tokenProvider);
        // A null from the module method throws instead of being returned.
        Preconditions.checkNotNullFromProvides(remoteSource);
        return remoteSource;
    }
}
