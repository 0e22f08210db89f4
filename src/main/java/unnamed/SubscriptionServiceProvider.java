/*
 * Factory that builds the purchase history service from the module, fetching an ad manager and a
 * consent source from their providers on each call to get.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

public final class SubscriptionServiceProvider implements Factory {
    public final SubscriptionServiceModule module;
    public final Provider2<AdManager> settingsProvider;
    public final Provider2<Consentable> sessionProvider;

    public SubscriptionServiceProvider(SubscriptionServiceModule subscriptionServiceModule, Provider2<AdManager> adManagerProvider, Provider2<Consentable> consentableProvider) {
        this.module = subscriptionServiceModule;
        this.settingsProvider = adManagerProvider;
        this.sessionProvider = consentableProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried before the module call, the ad manager first.
        AdManager adManager = this.settingsProvider.get();
        Consentable consentable = this.sessionProvider.get();
        SuspendAction service = this.module.providePurchaseHistoryService(adManager, consentable);
        // Fails fast if the module returns null, so callers never receive null.
        dagger.internal.Preconditions.checkNotNull(service);
        return service;
    }
}
