/*
 * Holds the module and six providers. get() resolves the providers in parameter order, casts each
 * result to the type provideTransactionService expects, and passes them all to it.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;

/**
 * Provider of the component graph that hands out the provideTransactionService binding of
 * SubscriptionServiceModule, built on each get().
 */
public final class SessionApiFactory implements Factory {
    /**
     * arg0 is the module, and arg1 to arg6 are providers, stored as Object and cast back in get().
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    public SessionApiFactory(SubscriptionServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public final Object get() {
        // Every get() resolves all six providers again, so each dependency follows its own
        // provider's scoping.
        Object provided = ((SubscriptionServiceModule) arg0).provideTransactionService((ActionCallback) ((Provider2) arg1).get(), (WebviewConfig) ((Provider2) arg2).get(), (ProductsService) ((Provider2) arg3).get(), (SuspendAction) ((Provider2) arg4).get(), (AdManager) ((Provider2) arg5).get(), (Consentable) ((Provider2) arg6).get());
        // A null binding fails here with an exception.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
