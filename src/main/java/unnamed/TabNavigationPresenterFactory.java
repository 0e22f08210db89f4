package unnamed;

/**
 * Builds a new presenter each time from three providers.
 */
public final class TabNavigationPresenterFactory implements Provider {
    public final InstanceProvider<CoroutinesDispatcherProvider> configurationProviderProvider;
    public final NamedProvider navConfigurationProvider;
    public final InstanceProvider<RouteController> routeControllerProvider;

    public TabNavigationPresenterFactory(InstanceProvider configurationProviderProvider, NamedProvider namedProvider, InstanceProvider routeControllerProvider) {
        this.configurationProviderProvider = configurationProviderProvider;
        this.navConfigurationProvider = namedProvider;
        this.routeControllerProvider = routeControllerProvider;
    }

    @Override
    public final Object get() {
        CoroutinesDispatcherProvider configurationProvider = this.configurationProviderProvider.get();
        NavConfiguration navConfiguration = (NavConfiguration)this.navConfigurationProvider.get();
        RouteController routeController = this.routeControllerProvider.get();
        TabNavigationPresenter tabNavigationPresenter = new TabNavigationPresenter(configurationProvider, navConfiguration, routeController);
        return tabNavigationPresenter;
    }
}
