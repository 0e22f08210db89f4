/*
 * Feeds the module's purchase history provider method with the current values of two injected
 * providers, one cast to AdManager and one to Consentable, and hands back what the module returns.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

/**
 * Provider of the component graph that hands out the providePurchaseHistoryService binding of
 * SubscriptionServiceModule, built on each get().
 */
public final class SuspendActionFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public SuspendActionFactory(SubscriptionServiceModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // The fields are typed Object, so each is cast back here; a provider holding the wrong
        // type fails with ClassCastException at this call.
        Object provided = ((SubscriptionServiceModule) arg0).providePurchaseHistoryService((AdManager) ((Provider2) arg1).get(), (Consentable) ((Provider2) arg2).get());
        // A null from the module throws here instead of reaching the caller.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
