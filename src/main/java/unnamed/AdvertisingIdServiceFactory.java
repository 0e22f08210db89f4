/*
 * Each get() takes a Context from the provider in arg1 and asks the advertising id module to build
 * its service from it.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.AdvertisingIdModule;

/**
 * Provider of the component graph that hands out the provideAdvertisingIdService binding of
 * AdvertisingIdModule, built on each get().
 */
public final class AdvertisingIdServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public AdvertisingIdServiceFactory(AdvertisingIdModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AdvertisingIdModule) arg0).provideAdvertisingIdService((Context) ((Provider2) arg1).get());
        // Dagger's check throws when the module returns null, so the graph never receives a null
        // service.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
