/*
 * Supplies the navigation router binding. Each get() asks the provider in arg1 for a
 * TabNavigationPresenter and hands it to provideNavigationRouter of the module in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.navigation.di.NavigationModule;

/**
 * Provider of the component graph that hands out the provideNavigationRouter binding of
 * NavigationModule, built on each get().
 */
public final class NavigationPresenterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public NavigationPresenterFactory(NavigationModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((NavigationModule) arg0).provideNavigationRouter((TabNavigationPresenter) ((Provider2) arg1).get());
        // A null from the module method throws here instead of reaching the caller.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
