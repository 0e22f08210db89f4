/*
 * Builds a FentenoPaywallManager on each get() by calling get() on eight providers in constructor
 * order. It caches nothing itself, so each provider's get() decides whether an instance is shared.
 */
package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new FentenoPaywallManager, built on each
 * get().
 */
public final class FentenoHandlerFactory implements Factory {
    /**
     * Stored as Object and cast back to Provider2 in get(); arg0 to arg7 map in order to the
     * context, configuration, action handler, dispatchers, user info, event listener, analytics
     * and consent.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;

    public FentenoHandlerFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6, Provider2 arg7) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    @Override
    public final Object get() {
        return new FentenoPaywallManager((Context) ((Provider2) arg0).get(), (FentenoConfiguration2) ((Provider2) arg1).get(), (FentenoActionHandler) ((Provider2) arg2).get(), (CoroutinesDispatcherProvider) ((Provider2) arg3).get(), (UserInfoService) ((Provider2) arg4).get(), (EventListener2) ((Provider2) arg5).get(), (AnalyticsService) ((Provider2) arg6).get(), (Consentable) ((Provider2) arg7).get());
    }
}
