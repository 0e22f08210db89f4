package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 2: the provideHttpLogger binding of NetworkModule.
 */
public final class NetworkInterceptorFactory implements Factory {
    public final Object arg0;
    public final int id;

    public NetworkInterceptorFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 2: {
                Object provided = ((NetworkModule) arg0).provideHttpLogger();
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
