package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideWebConfiguration binding of AppModule; 1: the provideNetworkConfiguration binding
 * of NetworkModule.
 */
public final class IdentifiedContentFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public IdentifiedContentFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((AppModule) arg0).provideWebConfiguration((WebConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((NetworkModule) arg0).provideNetworkConfiguration((NetworkConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
