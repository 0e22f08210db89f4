/*
 * Dagger factory that builds a UserService on each get call from three providers and a module
 * method.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

public final class UserServiceFactory2 implements Factory {
    public final UserServiceModule userServiceModule;
    public final Provider2<HttpClient.Builder> configProvider;
    public final Factory networkConfigurationProvider;
    public final Provider2<NetworkInterceptor> accountProvider;

    /**
     * The constructor's order differs from the field order: the second argument supplies the
     * HttpClient.Builder and the third supplies the NetworkInterceptor.
     */
    public UserServiceFactory2(Factory networkConfigurationProvider, Provider2 configProvider, Provider2 accountProvider, UserServiceModule userServiceModule) {
        this.userServiceModule = userServiceModule;
        this.networkConfigurationProvider = networkConfigurationProvider;
        this.configProvider = configProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so instances are shared only if those providers
        // cache them.
        NetworkConfiguration configuration = (NetworkConfiguration) this.networkConfigurationProvider.get();
        HttpClient.Builder builder = this.configProvider.get();
        NetworkInterceptor interceptor = this.accountProvider.get();
        UserService userService = this.userServiceModule.provideUserService(configuration, builder, interceptor);
        // Throws NullPointerException when the module returns null, so callers never receive null.
        Preconditions.checkNotNullFromProvides(userService);
        return userService;
    }
}
