package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

/**
 * The id chooses the binding: 0 gives the forced-update configuration, any other id the user info
 * service.
 */
public final class ServiceProvider implements Provider {
    public final int id;
    public final Object module;
    public final InstanceProvider factory;

    public ServiceProvider(Object module, InstanceProvider factory, int id) {
        this.id = id;
        this.module = module;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                UpdateConfigProvider configProvider = (UpdateConfigProvider) this.factory;
                UpdateConfiguration config = (UpdateConfiguration) configProvider.get();
                ForcedUpdateModule updateModule = (ForcedUpdateModule) this.module;
                ForcedUpdateConfiguration forcedConfig = updateModule.provideForcedUpdateConfiguration(config);
                // Null results throw here instead of being injected.
                Preconditions.checkNotNull(forcedConfig);
                return forcedConfig;
            default:
                InstanceProvider service = this.factory;
                InternalUserInfoService userService = (InternalUserInfoService) service.get();
                UserServiceModule serviceModule = (UserServiceModule) this.module;
                UserInfoService info = serviceModule.provideUserInfoService(userService);
                Preconditions.checkNotNull(info);
                return info;
        }
    }
}
