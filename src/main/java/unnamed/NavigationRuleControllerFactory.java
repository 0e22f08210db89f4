/*
 * Supplies the navigation tracker binding. Each get() asks the provider in arg1 for a
 * NavigationTrackerImpl and passes it to provideNavigationTracker of the module in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.navigation.di.NavigationModule;

/**
 * Provider of the component graph that hands out the provideNavigationTracker binding of
 * NavigationModule, built on each get().
 */
public final class NavigationRuleControllerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public NavigationRuleControllerFactory(NavigationModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((NavigationModule) arg0).provideNavigationTracker((NavigationTrackerImpl) ((Provider2) arg1).get());
        // Throws a NullPointerException if the module returns null, so callers always get an
        // object.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
