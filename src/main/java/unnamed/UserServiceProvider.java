/*
 * Dagger-style factory that builds a RefreshTokenService on each get call. It takes a
 * ModuleConfiguration, Moshi, NetworkBuilderService and Consentable from four providers, always in
 * that order. It passes them to the module's provideRefreshTokenService and rejects a null result
 * through Preconditions.checkNotNull.
 */
package unnamed;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

public final class UserServiceProvider implements Factory {

    public final UserServiceModule module;
    /**
     * Raw Provider2, so get casts its value to ModuleConfiguration, and any other type throws
     * ClassCastException.
     */
    public final Provider2 stateProvider;
    public final Provider2<Moshi> apiProvider;
    public final Provider2<NetworkBuilderService> cacheProvider;
    public final Provider2<Consentable> settingsProvider;

    @Override
    public final Object get() {
        ModuleConfiguration privacyConfiguration = (ModuleConfiguration) this.stateProvider.get();
        Moshi moshi = this.apiProvider.get();
        NetworkBuilderService networkBuilderService = this.cacheProvider.get();
        Consentable consentable = this.settingsProvider.get();
        UserServiceModule providerHelper = this.module;
        RefreshTokenService refreshTokenService = providerHelper.provideRefreshTokenService(privacyConfiguration, moshi, networkBuilderService, consentable);
        Preconditions.checkNotNull(refreshTokenService);
        return refreshTokenService;
    }

    /**
     * Parameter order differs from the field order: stateProvider comes fourth and the module
     * last, so callers must pass arguments in this order.
     */
    public UserServiceProvider(Provider2 apiProvider, Provider2 cacheProvider, Provider2 settingsProvider, Provider2 stateProvider, UserServiceModule userServiceModule) {
        this.module = userServiceModule;
        this.stateProvider = stateProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
    }
}
