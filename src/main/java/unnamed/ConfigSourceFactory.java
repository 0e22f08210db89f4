/*
 * Builds a new UserAgentProvider on every get() from three providers read in order: DeviceInfo
 * from arg0, ABTestingDataSource from arg1 and DebugSettingsService from arg2. Nothing is cached
 * between calls.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new UserInterceptorServiceImpl, built on each
 * get().
 */
public final class ConfigSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ConfigSourceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        return new UserAgentProvider((DeviceInfo) ((Provider2) arg0).get(), (ABTestingDataSource) ((Provider2) arg1).get(), (DebugSettingsService) ((Provider2) arg2).get());
    }
}
