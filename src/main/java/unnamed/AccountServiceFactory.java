/*
 * get() calls provideAccountService on the UserServiceModule held in arg3 and returns the result
 * after a not-null check.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.accounts.AccountManager;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Provider of the component graph that hands out the provideAccountService binding of
 * UserServiceModule, built on each get().
 */
public final class AccountServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public AccountServiceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, UserServiceModule arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        // The arguments are not taken in constructor order. arg1 gives the AccountManager, arg0
        // the String and arg2 the Consentable, so callers pass the String provider first and the
        // AccountManager provider second.
        Object provided = ((UserServiceModule) arg3).provideAccountService((AccountManager) ((Provider2) arg1).get(), (String) ((Provider2) arg0).get(), (Consentable) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
