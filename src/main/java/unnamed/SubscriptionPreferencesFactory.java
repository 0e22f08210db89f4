package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

/**
 * Provider of the component graph that hands out the provideBillingBuilder binding of
 * SubscriptionServiceModule, built on each get().
 */
public final class SubscriptionPreferencesFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public SubscriptionPreferencesFactory(SubscriptionServiceModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((SubscriptionServiceModule) arg0).provideBillingBuilder((Context) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
