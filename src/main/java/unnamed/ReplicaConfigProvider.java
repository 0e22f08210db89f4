/*
 * Factory that takes a BillingClient.Builder from its upstream provider, passes it to
 * SubscriptionServiceModule.provideBillingService and returns the resulting AdManager. Dagger's
 * Preconditions.checkNotNull throws NullPointerException if the module returns null.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

public final class ReplicaConfigProvider implements Factory {
    public final SubscriptionServiceModule module;
    public final Provider2 upstreamProvider;

    public ReplicaConfigProvider(final SubscriptionServiceModule module, final Provider2 upstreamProvider) {
        this.module = module;
        this.upstreamProvider = upstreamProvider;
    }

    @Override
    public final Object get() {
        // The upstream provider is raw, so this cast throws ClassCastException if it supplies
        // anything other than a BillingClient.Builder.
        BillingClient.Builder builder = (BillingClient.Builder) this.upstreamProvider.get();
        AdManager appSettingsProvideBillingService = this.module.provideBillingService(builder);
        Preconditions.checkNotNull(appSettingsProvideBillingService);
        return appSettingsProvideBillingService;
    }
}
