package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.CacheModule;
import com.evdarix.courrierinternationallemag.features.navigation.AppVisibilityHelperImpl;
import com.evdarix.courrierinternationallemag.features.navigation.di.AppVisibilityModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideCacheDir binding of CacheModule; 2: the bindPreferences binding of
 * ForcedUpdateModule; 0: the provideAppVisibilityHelper binding of AppVisibilityModule.
 */
public final class CacheFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public CacheFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((CacheModule) arg0).provideCacheDir((Context) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((ForcedUpdateModule) arg0).bindPreferences((IncentiveToUpdateDateStore) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((AppVisibilityModule) arg0).provideAppVisibilityHelper((AppVisibilityHelperImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
