/*
 * get() builds a fresh object on each call and caches nothing. Which casts apply depends on id:
 * for 0 and 2, arg0 must be the module instance and arg1 a provider of the method's argument; for
 * 1, both fields must be providers. A mismatch shows up only when get() runs, as a
 * ClassCastException. For example, id 2 with a UserServiceModule and a Moshi provider calls
 * provideCacheUserInfoJsonMapper with that Moshi.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.squareup.moshi.Moshi;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideNotificationService binding of AppModule; 2: the provideCacheUserInfoJsonMapper
 * binding of UserServiceModule; 1: a new AdsInterstitialServiceImpl.
 */
public final class DeviceRegionServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Used with a module as arg0, as ids 0 and 2 need; arg1 is kept in an Object field and cast
     * back to Provider2 in get().
     */
    public DeviceRegionServiceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    /**
     * Used when both values are providers, as id 1 needs.
     */
    public DeviceRegionServiceFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((AppModule) arg0).provideNotificationService((ServiceImpl) ((Provider2) arg1).get());
                // Throws NullPointerException when the module method returns null, so this branch
                // never returns null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((UserServiceModule) arg0).provideCacheUserInfoJsonMapper((Moshi) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // Neither value is a module here: both providers are asked on each call, the
                // GoogleAdsConfiguration one first.
                return new AdsInterstitialServiceImpl((GoogleAdsConfiguration) ((Provider2) arg0).get(), (DefaultStorageService) ((Provider2) arg1).get());
            }
            default:
                // Any id other than 0, 1 or 2 fails here, with the id as the error's message.
                throw new AssertionError(this.id);
        }
    }
}
