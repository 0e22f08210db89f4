package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

public final class ReplicaConfigProvider implements Provider {
    public final SubscriptionServiceModule module;
    public final Provider upstreamProvider;

    public ReplicaConfigProvider(final SubscriptionServiceModule module, final Provider upstreamProvider) {
        this.module = module;
        this.upstreamProvider = upstreamProvider;
    }

    /**
     * Takes the billing builder from the upstream provider and returns the service that the module
     * makes from it. A null service fails fast in checkNotNull.
     */
    @Override
    public final Object get() {
        BillingClientConfig.Builder builder = (BillingClientConfig.Builder) this.upstreamProvider.get();
        AppSettings appSettingsProvideBillingService = this.module.provideBillingService(builder);
        Preconditions.checkNotNull(appSettingsProvideBillingService);
        return appSettingsProvideBillingService;
    }
}
