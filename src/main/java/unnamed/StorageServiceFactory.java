/*
 * Provider serving one of two bindings by id; each get() resolves its providers and calls the
 * module or constructor again, so nothing is cached here.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.DeviceStorageModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideDeviceStorage binding of DeviceStorageModule; 1: a new ConfigurationImpl.
 */
public final class StorageServiceFactory implements Factory {
    /**
     * Typed Object because its role depends on id: the module for id 0, a Context provider for id
     * 1.
     */
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public StorageServiceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    public StorageServiceFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((DeviceStorageModule) arg0).provideDeviceStorage((Context) ((Provider2) arg1).get());
                // If the module returned null, this throws a NullPointerException, so a null does
                // not enter the graph.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                return new ConfigurationImpl((Context) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get());
            }
            default:
                // Any id other than 0 or 1 fails here on the first get().
                throw new AssertionError(this.id);
        }
    }
}
