/*
 * Factory whose id picks one of two module methods, each fed by the object that its single
 * Provider2 returns.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

public final class ServiceProvider implements Factory {
    public final int id;
    public final Object module;
    public final Provider2 factory;

    public ServiceProvider(Object module, Provider2 factory, int id) {
        this.id = id;
        this.module = module;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            // Id 0 expects a ForcedUpdateModule and a provider yielding a ConfigurationImpl, and
            // returns the forced-update configuration. Any other id expects a UserServiceModule
            // and an InternalUserInfoService provider. A wrong pairing throws ClassCastException,
            // and a null module result makes checkNotNull throw.
            case 0:
                Provider2 configProvider = this.factory;
                ConfigurationImpl config = (ConfigurationImpl) configProvider.get();
                ForcedUpdateModule updateModule = (ForcedUpdateModule) this.module;
                UpdateConfiguration forcedConfig = updateModule.provideConfiguration(config);
                Preconditions.checkNotNull(forcedConfig);
                return forcedConfig;
            default:
                Provider2 service = this.factory;
                InternalUserInfoService userService = (InternalUserInfoService) service.get();
                UserServiceModule serviceModule = (UserServiceModule) this.module;
                UserInfoService info = serviceModule.provideUserInfoService(userService);
                Preconditions.checkNotNull(info);
                return info;
        }
    }
}
