package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideEmptyService binding of AppModule.
 */
public final class DispatchersFactory implements Factory {
    public final Object arg0;
    public final int id;

    public DispatchersFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((AppModule) arg0).provideEmptyService();
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
