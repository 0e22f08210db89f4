/*
 * Supplies the navigation history binding. Each get() fetches a NavigationHistoryImpl from the
 * provider in arg1 and passes it to provideNavigationHistory of the NavigationModule held in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.navigation.di.NavigationModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideNavigationHistory binding of NavigationModule.
 */
public final class NavigationPresenterDependenciesFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public NavigationPresenterDependenciesFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((NavigationModule) arg0).provideNavigationHistory((NavigationHistoryImpl) ((Provider2) arg1).get());
        // Dagger's check throws a NullPointerException if the module method returned null, so
        // get() never returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
