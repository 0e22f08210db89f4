/*
 * Asks the user service module for the receipt sync service on every get(). The eight providers
 * are read in constructor order and passed as the remote source, internal user info service,
 * coroutine action handler, session storage, session API, action callback, module configuration
 * and Consentable.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Provider of the component graph that hands out the provideReceiptSyncService binding of
 * UserServiceModule, built on each get().
 */
public final class ReceiptSyncServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;

    public ReceiptSyncServiceFactory(UserServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6, Provider2 arg7, Provider2 arg8) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }

    @Override
    public final Object get() {
        // Every provider is read on each call, so the result is shared only if the module or the
        // providers keep one. A null result throws instead of being returned.
        Object provided = ((UserServiceModule) arg0).provideReceiptSyncService((RemoteSource) ((Provider2) arg1).get(), (InternalUserInfoService) ((Provider2) arg2).get(), (CoroutineActionHandler) ((Provider2) arg3).get(), (UserSessionStorage) ((Provider2) arg4).get(), (SessionApi) ((Provider2) arg5).get(), (ActionCallback) ((Provider2) arg6).get(), (ModuleConfiguration) ((Provider2) arg7).get(), (Consentable) ((Provider2) arg8).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
