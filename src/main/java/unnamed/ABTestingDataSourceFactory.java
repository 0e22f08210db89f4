/*
 * A provider whose get() calls one of three module binding methods, chosen by id. It passes in the
 * value from the Provider2 held in arg1 and returns the result after a not-null check. arg0 must
 * be the module that matches the id, or the cast throws ClassCastException. An unknown id throws
 * an AssertionError that carries the id. get() calls the binding method again on every call.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.di.module.NetworkModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideNetworkStorage binding of NetworkModule; 0: the provideSessionService binding of
 * AppModule; 2: the provideFavoritesService binding of UserServiceModule.
 */
public final class ABTestingDataSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public ABTestingDataSourceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((NetworkModule) arg0).provideNetworkStorage((DefaultStorageService) ((Provider2) arg1).get());
                // checkNotNullFromProvides throws NullPointerException if the binding method
                // returned null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((AppModule) arg0).provideSessionService((SessionServiceImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((UserServiceModule) arg0).provideFavoritesService((InternalFavoritesService) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
