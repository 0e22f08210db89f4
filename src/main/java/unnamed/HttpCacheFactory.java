/*
 * Each get() asks the provider in arg1 for a File, passes it to the module's cache configuration
 * method and returns that result. Nothing is cached here, so the provider is queried again on
 * every call.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.CacheModule;
import java.io.File;

/**
 * Provider of the component graph that hands out the provideCacheConfiguration binding of
 * CacheModule, built on each get().
 */
public final class HttpCacheFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public HttpCacheFactory(CacheModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((CacheModule) arg0).provideCacheConfiguration((File) ((Provider2) arg1).get());
        // Throws a NullPointerException if the module returned null, so callers never receive
        // null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
