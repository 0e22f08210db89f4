/*
 * Builds a ConfRepository on every get from three storages, a configuration manager and an app
 * version provider.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new ConfRepository, built on each
 * get().
 */
public final class ConfSourceFactory<T> implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public ConfSourceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        // The first three providers are all cast to ConfigStorage, so swapping them still compiles
        // and casts, but changes which storage fills which constructor slot.
        return new ConfRepository((ConfigStorage) ((Provider2) arg0).get(), (ConfigStorage) ((Provider2) arg1).get(), (ConfigStorage) ((Provider2) arg2).get(), (ConfigurationManager) ((Provider2) arg3).get(), (AppVersionProvider) ((Provider2) arg4).get());
    }
}
