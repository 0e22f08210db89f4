package unnamed;

import dagger.internal.Preconditions;

import com.android.billingclient.api.BillingClient;
import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

/**
 * Provider of the component graph that hands out the provideBillingService binding of
 * SubscriptionServiceModule, built on each get().
 */
public final class AppSettingsFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public AppSettingsFactory(SubscriptionServiceModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((SubscriptionServiceModule) arg0).provideBillingService((BillingClient.Builder) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
