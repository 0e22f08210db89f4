/*
 * Dagger-style factory. On each get it pulls an AccountManager, a string and a Consentable from
 * its three providers, passes them to the module's provideAccountService and returns the
 * AccountService that it builds.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.accounts.AccountManager;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

public final class UserServiceFactory3 implements Factory {

    public final UserServiceModule module;
    public final Provider<AccountManager> accountManagerProvider;
    public final Factory stringProvider;
    public final Provider<Consentable> sessionProvider;

    /**
     * Parameter order differs from field order: provider supplies the string, provider2 the
     * AccountManager and provider3 the Consentable. Swapping them compiles, because the providers
     * are raw, but fails with ClassCastException in get.
     */
    public UserServiceFactory3(Factory provider, Provider provider2,
                               Provider provider3, UserServiceModule userServiceModule) {
        this.module = userServiceModule;
        this.accountManagerProvider = provider2;
        this.stringProvider = provider;
        this.sessionProvider = provider3;
    }

    @Override
    public final Object get() {
        AccountManager accountManager = accountManagerProvider.get();
        String str = (String) stringProvider.get();
        Consentable consentable = sessionProvider.get();
        AccountService provideAccountService = module.provideAccountService(accountManager, str, consentable);
        // A null result from the module is rejected with NullPointerException instead of being
        // returned.
        Preconditions.checkNotNull(provideAccountService);
        return provideAccountService;
    }

}
