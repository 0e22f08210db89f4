/*
 * Factory whose get returns the UserInfoService from userModule.d() after NullChecks.checkNotNull,
 * asking the module on every call.
 */
package unnamed;

import fr.torralio.editorial.di.module.LMDUserModule;

public final class LmdUserProvider
implements InstanceFactory {
    public final LMDUserModule userModule;

    public LmdUserProvider(LMDUserModule userModule) {
        this.userModule = userModule;
    }

    @Override
    public final Object get() {
        UserInfoService userInfoService = this.userModule.d();
        NullChecks.checkNotNull(userInfoService);
        return userInfoService;
    }
}
