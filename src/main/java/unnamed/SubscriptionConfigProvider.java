/*
 * Factory that pulls a Context from its provider and passes it to
 * SubscriptionServiceModule.provideBillingBuilder, returning the resulting BillingClient.Builder.
 * Dagger's Preconditions.checkNotNull throws NullPointerException if the module returns null, so
 * get never yields null.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

import dagger.internal.Preconditions;

import android.content.Context;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

public final class SubscriptionConfigProvider implements Factory {
    public final SubscriptionServiceModule module;
    public final Provider2<Context> contextProvider;

    public SubscriptionConfigProvider(final SubscriptionServiceModule module, final Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A new Context is requested from the provider on every get call, and the module call is
        // repeated each time too.
        Context context = this.contextProvider.get();
        BillingClient.Builder aVarProvideBillingBuilder = this.module.provideBillingBuilder(context);
        Preconditions.checkNotNull(aVarProvideBillingBuilder);
        return aVarProvideBillingBuilder;
    }
}
