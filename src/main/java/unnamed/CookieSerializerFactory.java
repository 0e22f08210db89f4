/*
 * arg0 is the module instance. Each get() fetches the Moshi instance from arg1, passes it to
 * provideCookieListMapper and returns the mapper.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;
import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out the provideCookieListMapper binding of
 * CookieModule, built on each get().
 */
public final class CookieSerializerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public CookieSerializerFactory(CookieModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((CookieModule) arg0).provideCookieListMapper((Moshi) ((Provider2) arg1).get());
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
