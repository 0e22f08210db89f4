/*
 * Dagger-style factory that builds a favorites sync manager. It reads a configuration from the
 * holder and three services from providers, in that order, then passes all four to the user
 * service module. The result goes through ProvidedChecks.requireProvided before it is returned.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Asks the module for a new favorites sync manager (a Checkable) on each get(); nothing is cached here.
 */
public final class UserServiceFactory4 implements Factory {
    public final UserServiceModule userServiceModule;
    public final ProviderHolder providerHolder;
    public final Provider2<InternalFavoritesService> favoritesServiceProvider;
    public final Provider2<UserInfoService> userInfoServiceProvider;
    public final Provider2<DefaultStorageService> storageServiceProvider;

    /**
     * The parameters map to the fields in this order: the first provider to favorites, the second
     * to user info, the third to storage. The providers are raw types, so a wrong one shows up
     * only in get() as a ClassCastException.
     */
    public UserServiceFactory4(Provider2 provider2, Provider2 provider22, Provider2 provider23, ProviderHolder providerHolder, UserServiceModule userServiceModule) {
        this.userServiceModule = userServiceModule;
        this.providerHolder = providerHolder;
        this.favoritesServiceProvider = provider2;
        this.userInfoServiceProvider = provider22;
        this.storageServiceProvider = provider23;
    }

    @Override
    public final Object get() {
        // The holder must yield a ModuleConfiguration; any other type throws ClassCastException.
        ModuleConfiguration privacyConfiguration = (ModuleConfiguration) this.providerHolder.get();
        InternalFavoritesService favoritesService = this.favoritesServiceProvider.get();
        UserInfoService userInfoService = this.userInfoServiceProvider.get();
        DefaultStorageService storageService = this.storageServiceProvider.get();
        Checkable syncManager = this.userServiceModule.provideFavoritesSyncManager(privacyConfiguration, favoritesService, userInfoService, storageService);
        // The module's result is checked here before it leaves the factory.
        ProvidedChecks.requireProvided(syncManager);
        return syncManager;
    }
}
