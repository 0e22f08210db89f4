package unnamed;

public final class CompositeProvider implements Factory {
    public final Factory firstProvider;
    public final DependencyProvider<ActionHandler> secondProvider;

    public CompositeProvider(Factory firstProvider, DependencyProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked anew on each call, so each get builds new dependencies. The
        // first result must be an AppUpdaterNavigator.
        AppUpdaterNavigator appUpdaterNavigator = (AppUpdaterNavigator) this.firstProvider.get();
        ActionHandler actionHandler = this.secondProvider.get();

        return new AppUpdaterDependencies(appUpdaterNavigator, actionHandler);
    }
}
