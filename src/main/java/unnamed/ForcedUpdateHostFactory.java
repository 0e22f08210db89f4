package unnamed;

/**
 * Provider of the component graph that hands out a new AppUpdaterDependencies, built on each
 * get().
 */
public final class ForcedUpdateHostFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ForcedUpdateHostFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        return new AppUpdaterDependencies((AppUpdaterNavigator) ((Provider2) arg0).get(), (AppUpdateManager) ((Provider2) arg1).get());
    }
}
