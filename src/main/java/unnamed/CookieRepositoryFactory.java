/*
 * arg0 is the module instance. Each get() fetches the CookieMigrationService, CookiesRepository,
 * CookiesListener and Consentable from arg1 to arg4 in that order, passes them to
 * provideCookieManager and returns the result.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;

/**
 * Provider of the component graph that hands out the provideCookieManager binding of CookieModule,
 * built on each get().
 */
public final class CookieRepositoryFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public CookieRepositoryFactory(CookieModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        Object provided = ((CookieModule) arg0).provideCookieManager((CookieMigrationService) ((Provider2) arg1).get(), (CookiesRepository) ((Provider2) arg2).get(), (CookiesListener) ((Provider2) arg3).get(), (Consentable) ((Provider2) arg4).get());
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
