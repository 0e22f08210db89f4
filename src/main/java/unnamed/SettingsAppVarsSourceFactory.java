package unnamed;

/**
 * Provider of the component graph that hands out a new AppVarsConfigurationImpl, built on each
 * get().
 */
public final class SettingsAppVarsSourceFactory implements Factory {
    public final Object arg0;

    public SettingsAppVarsSourceFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new AppVarsConfigurationImpl((CmpAppVars) ((Provider2) arg0).get());
    }
}
