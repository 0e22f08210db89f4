/*
 * Creates a FileConfigStorage on every get from a stream provider (arg0) and a parser (arg1),
 * asking both again each time.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new FileConfigStorage, built on each
 * get().
 */
public final class ConfFileSourceFactory<T> implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ConfFileSourceFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        return new FileConfigStorage((FileStreamProvider) ((Provider2) arg0).get(), (ConfigParser) ((Provider2) arg1).get());
    }
}
