/*
 * Factory that resolves its three providers on every get and builds a new TabNavigationPresenter
 * from the results. They are passed in this order: dispatcher provider, navigation configuration,
 * route controller.
 */
package unnamed;

public final class TabNavigationPresenterFactory implements Factory {
    public final Provider2<CoroutinesDispatcherProvider> configurationProviderProvider;
    public final Provider2 navConfigurationProvider;
    public final Provider2<RouteController> routeControllerProvider;

    public TabNavigationPresenterFactory(Provider2 configurationProviderProvider, Provider2 namedProvider, Provider2 routeControllerProvider) {
        this.configurationProviderProvider = configurationProviderProvider;
        this.navConfigurationProvider = namedProvider;
        this.routeControllerProvider = routeControllerProvider;
    }

    @Override
    public final Object get() {
        CoroutinesDispatcherProvider configurationProvider = this.configurationProviderProvider.get();
        // The middle provider is raw, so its value is cast and throws ClassCastException if it is
        // not a NavConfiguration.
        NavConfiguration navConfiguration = (NavConfiguration)this.navConfigurationProvider.get();
        RouteController routeController = this.routeControllerProvider.get();
        return new TabNavigationPresenter(configurationProvider, navConfiguration, routeController);
    }
}
