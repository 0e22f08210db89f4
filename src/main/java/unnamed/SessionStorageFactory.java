package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out the provideRefreshTokenService binding of
 * UserServiceModule, built on each get().
 */
public final class SessionStorageFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public SessionStorageFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, UserServiceModule arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        Object provided = ((UserServiceModule) arg4).provideRefreshTokenService((ModuleConfiguration) ((Provider2) arg3).get(), (Moshi) ((Provider2) arg0).get(), (NetworkBuilderService) ((Provider2) arg1).get(), (Consentable) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
