/*
 * get() picks one of two unrelated module bindings by id. arg0 must be the module that the id
 * expects and arg1 the provider of its input, or the casts throw ClassCastException. Each call
 * fetches the input from arg1 again and passes the module's result through Dagger's null check.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.navigation.di.NavigationModule;
import com.evdarix.courrierinternationallemag.features.source.UserInterceptorModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideUserInterceptor binding of UserInterceptorModule; 0: the
 * provideNavigationConfiguration binding of NavigationModule.
 */
public final class InterceptorSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * The id must match the pair of arguments given; nothing checks this before get().
     */
    public InterceptorSourceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((UserInterceptorModule) arg0).provideUserInterceptor((UserAgentProvider) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((NavigationModule) arg0).provideNavigationConfiguration((NavigatorImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Any id other than 0 or 1 fails here; for example, id 2 throws an AssertionError
                // carrying 2.
                throw new AssertionError(this.id);
        }
    }
}
