package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out the provideFavoritesLocalDatasource binding of
 * UserServiceModule, built on each get().
 */
public final class LocalFavoritesSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public LocalFavoritesSourceFactory(UserServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((UserServiceModule) arg0).provideFavoritesLocalDatasource((Moshi) ((Provider2) arg1).get(), (Context) ((Provider2) arg2).get(), (Consentable) ((Provider2) arg3).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
