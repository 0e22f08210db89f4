package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;
import fr.torralio.user.authentication.internal.UserAPINetworkService;

/**
 * Provider of the component graph that hands out the provideReceiptSyncService binding of
 * SubscriptionServiceModule, built on each get().
 */
public final class RemoteSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public RemoteSourceFactory(SubscriptionServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        Object provided = ((SubscriptionServiceModule) arg0).provideReceiptSyncService((ModuleConfiguration) ((Provider2) arg1).get(), (UserAPINetworkService) ((Provider2) arg2).get(), (WebviewConfig) ((Provider2) arg3).get(), (Consentable) ((Provider2) arg4).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
