/*
 * arg0 is the module instance. On each get(), the AccountManager, AccountService and
 * CookiesRepository are fetched from arg1, arg2 and arg3 in that order and passed to
 * provideCookieMigrationService; nothing is cached between calls.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.accounts.AccountManager;
import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;

/**
 * Provider of the component graph that hands out the provideCookieMigrationService binding of
 * CookieModule, built on each get().
 */
public final class CookieMigrationFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public CookieMigrationFactory(CookieModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((CookieModule) arg0).provideCookieMigrationService((AccountManager) ((Provider2) arg1).get(), (AccountService) ((Provider2) arg2).get(), (CookiesRepository) ((Provider2) arg3).get());
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
