/*
 * One provider class serves three dagger bindings. moduleId picks which module method get calls,
 * and the stored module is cast to the type that method needs.
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.cmp.di.module.CmpModule;
import fr.torralio.fenteno.di.FentenoModule;
import fr.torralio.settings.di.module.UserServiceModule;

public final class ModuleProvider13 implements Factory {
    public final int moduleId;
    public final Object module;

    public ModuleProvider13(Object obj, int i) {
        this.moduleId = i;
        this.module = obj;
    }

    @Override
    public final Object get() {
        // The module must match the id: 0 needs a CmpModule, 1 a FentenoModule, and anything else
        // a UserServiceModule, or the cast throws ClassCastException.
        switch (this.moduleId) {
            case 0:
                CmpModule cmpModule = ((CmpModule) this.module);
                Analytics eventTracker = cmpModule.provideAnalytics();
                // Each branch rejects a null result from its module with an exception.
                Preconditions.checkNotNull(eventTracker);
                return eventTracker;
            case 1:
                FentenoModule fentenoModule = ((FentenoModule) this.module);
                Analytics analyticsTracker = fentenoModule.provideAnalyticsTracker();
                Preconditions.checkNotNull(analyticsTracker);
                return analyticsTracker;
            default:
                UserServiceModule userServiceModule = (UserServiceModule) this.module;
                InternalUserInfoService internalUserInfoService = userServiceModule
                        .getInternalUserInfoService();
                Preconditions.checkNotNull(internalUserInfoService);
                return internalUserInfoService;
        }
    }
}
