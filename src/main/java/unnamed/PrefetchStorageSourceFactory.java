/*
 * Wraps the default storage service from its provider in a new PrefetchStorageServiceImpl on each
 * get(), asking the provider anew every time.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new PrefetchStorageServiceImpl, built on each
 * get().
 */
public final class PrefetchStorageSourceFactory implements Factory {
    public final Object arg0;

    public PrefetchStorageSourceFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new PrefetchStorageServiceImpl((DefaultStorageService) ((Provider2) arg0).get());
    }
}
