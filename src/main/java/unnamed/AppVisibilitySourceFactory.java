/*
 * Each get() reads the preferences store, analytics, the resettable and the route controller from
 * the four providers, in that order, and passes them to a new AppVisibilityHelperImpl. Nothing is
 * cached between calls.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.navigation.AppVisibilityHelperImpl;

/**
 * Provider of the component graph that hands out a new AppVisibilityHelperImpl, built on each
 * get().
 */
public final class AppVisibilitySourceFactory implements Factory {
    /**
     * Stored as Object and cast back to Provider2 in get().
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public AppVisibilitySourceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        return new AppVisibilityHelperImpl((PreferencesStore) ((Provider2) arg0).get(), (Analytics) ((Provider2) arg1).get(), (Resettable) ((Provider2) arg2).get(), (RouteController) ((Provider2) arg3).get());
    }
}
