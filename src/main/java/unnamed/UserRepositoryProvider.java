/*
 * Factory whose get pulls a JSON mapper, privacy configuration, user API service and consentable
 * from their providers, passes them to the module to build a FavoriteRepository and returns it
 * after a provided check. Every call fetches all four again.
 */
package unnamed;

import com.squareup.moshi.Moshi;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

import fr.torralio.user.authentication.internal.UserAPINetworkService;

public final class UserRepositoryProvider implements Factory {

    public final Provider2<Moshi> jsonMapperProvider;

    public final ProviderHolder privacyConfigurationProvider;

    public final UserServiceModule module;

    public final Provider2<UserAPINetworkService> userApiServiceProvider;

    public final Provider2<Consentable> consentableProvider;

    /**
     * Parameter order differs from both the field order and the module call: mapper, API service,
     * consentable, then privacy configuration and module.
     */
    public UserRepositoryProvider(Provider2 jsonMapperProvider, Provider2 userApiServiceProvider, Provider2 consentableProvider, ProviderHolder privacyConfigurationProvider, UserServiceModule module) {
        this.module = module;
        this.jsonMapperProvider = jsonMapperProvider;
        this.privacyConfigurationProvider = privacyConfigurationProvider;
        this.userApiServiceProvider = userApiServiceProvider;
        this.consentableProvider = consentableProvider;
    }

    @Override
    public final Object get() {
        Moshi jsonMapper = this.jsonMapperProvider.get();
        // The holder's value is cast, so anything other than a ModuleConfiguration fails here.
        ModuleConfiguration privacyConfiguration = (ModuleConfiguration) this.privacyConfigurationProvider.get();
        UserAPINetworkService userAPINetworkService = this.userApiServiceProvider.get();
        Consentable consentable = this.consentableProvider.get();
        FavoriteRepository provideFavoritesAPIService = this.module.provideFavoritesAPIService(jsonMapper, privacyConfiguration, userAPINetworkService, consentable);
        ProvidedChecks.requireProvided(provideFavoritesAPIService);
        return provideFavoritesAPIService;
    }
}
