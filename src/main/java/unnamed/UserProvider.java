/*
 * Provider that asks the user module for its offered article service on every get, returning it
 * after a null check that throws on null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import fr.torralio.editorial.di.module.LMDUserModule;

public final class UserProvider implements Provider {
    public final LMDUserModule userModule;

    public UserProvider(LMDUserModule module) {
        this.userModule = module;
    }

    @Override
    public final Object get() {
        LMDUserModule module = this.userModule;
        FakeErrorBuilder builder = module.getOfferedArticleService();
        //Not Null
        Preconditions.checkNotNull(builder);
        return builder;
    }
}
