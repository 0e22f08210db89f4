/*
 * Supplies the token service binding. Each get() asks five providers, in order, for a
 * UserInfoService, a CoroutineActionHandler, a ReceiptSyncService, a RefreshTokenService and a
 * Consentable, then passes them to provideTokenService of the UserServiceModule in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Provider of the component graph that hands out the provideTokenService binding of
 * UserServiceModule, built on each get().
 */
public final class NetworkAuthenticatorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public NetworkAuthenticatorFactory(UserServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final Object get() {
        Object provided = ((UserServiceModule) arg0).provideTokenService((UserInfoService) ((Provider2) arg1).get(), (CoroutineActionHandler) ((Provider2) arg2).get(), (ReceiptSyncService) ((Provider2) arg3).get(), (RefreshTokenService) ((Provider2) arg4).get(), (Consentable) ((Provider2) arg5).get());
        // A null result from the module throws a NullPointerException here, so callers always get
        // an object.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
