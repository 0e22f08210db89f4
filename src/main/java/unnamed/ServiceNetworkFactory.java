/*
 * get() switches on the id fixed at construction. For id 1 it casts arg0 to ServiceNetworkModule
 * and returns its SSL socket factory. Any other id throws an AssertionError that carries the id.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.ServiceNetworkModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideSslSocketFactory binding of ServiceNetworkModule.
 */
public final class ServiceNetworkFactory implements Factory {
    public final Object arg0;
    public final int id;

    public ServiceNetworkFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                // For id 1, arg0 must be a ServiceNetworkModule, or this cast throws
                // ClassCastException.
                Object provided = ((ServiceNetworkModule) arg0).provideSslSocketFactory();
                // A null result throws here rather than being returned.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
