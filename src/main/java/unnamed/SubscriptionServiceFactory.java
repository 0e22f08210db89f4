/*
 * Factory that assembles a SubscriptionService. Each get() reads one value from each of the seven
 * providers, in the order action callback, privacy configuration, session, receipt sync, user
 * info, consent and analytics. It passes the values in that order to the module's
 * provideTransactionManager, and the result goes through ProvidedChecks.requireProvided before it
 * is returned.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

public final class SubscriptionServiceFactory implements Factory {
    public final Provider2<InternalUserInfoService> userInfoServiceProvider;
    public final Provider2<Consentable> consentableProvider;
    public final SubscriptionServiceModule module;
    public final Provider2<ActionCallback> actionCallbackProvider;
    public final Provider2<SessionApi> sessionApiProvider;
    /**
     * Untyped holder, unlike the other providers, so get() casts its value to ModuleConfiguration
     * and fails with ClassCastException on any other type.
     */
    public final ProviderHolder privacyConfigurationProvider;
    public final Provider2<ReceiptSyncService> receiptSyncServiceProvider;
    public final Provider2<Analytics> analyticsProvider;

    /**
     * After the module, the argument order matches the order in which get() reads the providers
     * and passes their values on.
     */
    public SubscriptionServiceFactory(SubscriptionServiceModule subscriptionServiceModule, Provider2<ActionCallback> actionCallbackProvider, ProviderHolder privacyConfigurationProvider, Provider2<SessionApi> sessionApiProvider, Provider2<ReceiptSyncService> receiptSyncServiceProvider, Provider2<InternalUserInfoService> userInfoServiceProvider, Provider2<Consentable> consentableProvider, Provider2<Analytics> analyticsProvider) {
        this.module = subscriptionServiceModule;
        this.actionCallbackProvider = actionCallbackProvider;
        this.privacyConfigurationProvider = privacyConfigurationProvider;
        this.sessionApiProvider = sessionApiProvider;
        this.receiptSyncServiceProvider = receiptSyncServiceProvider;
        this.userInfoServiceProvider = userInfoServiceProvider;
        this.consentableProvider = consentableProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked again on each get(), and nothing is cached in this factory.
        ActionCallback action = this.actionCallbackProvider.get();
        ModuleConfiguration privacy = (ModuleConfiguration) this.privacyConfigurationProvider.get();
        SessionApi user = this.sessionApiProvider.get();
        ReceiptSyncService syncService = receiptSyncServiceProvider.get();
        InternalUserInfoService userService = userInfoServiceProvider.get();
        Consentable consent = consentableProvider.get();
        Analytics analytics = analyticsProvider.get();

        SubscriptionService manager = module.provideTransactionManager(
                action, privacy, user, syncService, userService, consent, analytics
        );

        ProvidedChecks.requireProvided(manager);
        return manager;
    }
}
