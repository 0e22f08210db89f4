/*
 * Factory that, on each get call, takes a navigator from the first provider and an update manager
 * from the second. It wraps both in a new AppUpdaterDependencies.
 */
package unnamed;

public final class CompositeProvider implements Factory {
    public final Provider2 firstProvider;
    public final Provider2<AppUpdateManager> secondProvider;

    public CompositeProvider(Provider2 firstProvider, Provider2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the first provider yields anything but an
        // AppUpdaterNavigator.
        AppUpdaterNavigator appUpdaterNavigator = (AppUpdaterNavigator) this.firstProvider.get();
        AppUpdateManager actionHandler = this.secondProvider.get();

        return new AppUpdaterDependencies(appUpdaterNavigator, actionHandler);
    }
}
