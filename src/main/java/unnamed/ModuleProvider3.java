/*
 * Supplies one of three dependency-injection objects chosen by the kind code fixed at
 * construction. get casts the stored module to the type matching that code, calls its provider
 * method and rejects a null result through Preconditions.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

import com.evdarix.courrierinternationallemag.di.module.ParserModule;

import fr.torralio.cmp.di.module.CmpConfigurationModule;
import fr.torralio.settings.di.module.UserServiceModule;

public final class ModuleProvider3 implements Factory {
    /**
     * 0 selects the CMP display helper, 1 the Moshi instance and any other value the account
     * service.
     */
    public final int kind;
    public final Object module;

    public ModuleProvider3(Object moduleObj, int kind) {
        this.kind = kind;
        this.module = moduleObj;
    }

    /**
     * The module method runs again on every call, so no result is cached here; a module not
     * matching kind throws ClassCastException.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                CmpConfigurationModule cmpModule = (CmpConfigurationModule) module;
                CmpManagerContract mgr = cmpModule.provideDisplayHelper();
                // Throws if the module produced null, instead of handing null to the caller.
                Preconditions.checkNotNullFromProvides(mgr);
                return mgr;
            }
            case 1: {
                ParserModule pm = (ParserModule) module;
                Moshi engine = pm.provideMoshi();
                Preconditions.checkNotNullFromProvides(engine);
                return engine;
            }
            default: {
                UserServiceModule usm = (UserServiceModule) module;
                AccountService svc = usm.getAccountService();
                Preconditions.checkNotNullFromProvides(svc);
                return svc;
            }
        }
    }
}
